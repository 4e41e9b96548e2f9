/*
 * Stops a ViewPager from being dragged past its first or last page, while leaving all other
 * touches to the normal ViewPager handling. Both touch hooks ask the same check, which remembers
 * the x position where the gesture went down and compares each later move with it.
 */
package games.kapow.utils.ui.custom_views

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class NoEndSwipeViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var initialXValue: Float = 0.toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Short-circuit: a blocked move never reaches the ViewPager's own handling.
        return isSwipeAllowed(event) && super.onTouchEvent(event)

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event)

    }

    /**
     * For example, with a down at x=100 and a move to x=140 on page 0, diffX is 40, so the move is
     * blocked. A drag to the left on the last page is blocked in the same way.
     */
    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            initialXValue = event.x
            return true
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            // If no adapter is set, the !! throws; the exception is logged and the move is
            // allowed.
            try {
                val diffX = event.x - initialXValue
                when {
                    diffX > 0 && currentItem == 0 -> return false

                    diffX < 0 && currentItem == adapter!!.count - 1 -> return false

                }
            } catch (exception: Exception) {
                logger.error(exception.message)
            }

        }

        return true
    }

    companion object {

        private val logger: Logger = LoggerFactory.getTrimmer(NoEndSwipeViewPager::class.java.name)
    }
}
