package games.kapow.utils.ui.custom_views

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * A RecyclerView class for displaying a scrollable view that do not reacts on touch.
 */
class NonTouchableRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Returning false declines the gesture from ACTION_DOWN, so the list cannot be dragged.
     * Scrolling from code still works.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {

        return false
    }

}
