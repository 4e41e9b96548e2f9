package games.kapow.app.ui.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.support.annotation.ColorRes
import android.support.v7.widget.RecyclerView

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.utils.ui.UIUtils

/**
 * This lets the RecyclerView supporting the addition of a thin horizontal divider
 * between items with the same view type.
 */
@AutoFactory
class HorizontalDividerItemDecoration(@Provided context: Context, @ColorRes color: Int = R.color.kp_gray_light) : RecyclerView.ItemDecoration() {

    companion object {
        // The height of the divider, in pixels
        private val DIVIDER_HEIGHT_IN_PX = UIUtils.dpToPxRounded(1.0)
    }

    /**
     * The colour is resolved once, at construction, and the same drawable is re-bounded for every
     * divider.
     */
    private val divider: ColorDrawable
    /**
     * Despite the name, this holds pixels once set through the setter. It defaults to 0, which
     * means no inset.
     */
    private var marginStartInDp = 0
    private var marginEndInDp = 0

    init {
        divider = ColorDrawable(context.resources.getColor(color))
    }

    /**
     * Takes dp and stores the pixel value from dpToPxRounded, because onDrawOver adds it to the
     * pixel padding.
     */
    fun setMarginStartInDp(marginStartInDp: Int) {
        this.marginStartInDp = UIUtils.dpToPxRounded(marginStartInDp.toDouble())
    }

    fun setMarginEndInDp(marginEndInDp: Int) {
        this.marginEndInDp = UIUtils.dpToPxRounded(marginEndInDp.toDouble())
    }

    /**
     * Drawn over the children, so item backgrounds don't hide the divider.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingStart + marginStartInDp
        val right = parent.width - parent.paddingEnd - marginEndInDp

        // Stops at the second-to-last child because each divider needs a following child. With
        // fewer than two children nothing is drawn.
        for (i in 0..parent.childCount - 2) {
            // Find where this view ends and the next one starts
            val childView = parent.getChildAt(i)
            val nextChildView = parent.getChildAt(i + 1)

            // Get the view type of the current view and the view after that
            // If they differ, don't draw the divider, otherwise continue down the list,
            // drawing a divider where required
            val viewHolder = parent.getChildViewHolder(childView)
            val viewHolderAfter = parent.getChildViewHolder(nextChildView)

            val viewTopBeforeHolder = viewHolder.itemViewType
            val viewTopAfterHolder = viewHolderAfter.itemViewType

            // A change of view type marks a boundary between groups, so no divider goes there.
            if (viewTopBeforeHolder != viewTopAfterHolder) {
                continue
            }

            val params = childView.layoutParams as RecyclerView.LayoutParams
            val top = childView.bottom + params.bottomMargin
            val bottom = top + DIVIDER_HEIGHT_IN_PX

            divider.setBounds(left.toInt(), top, right.toInt(), bottom)
            divider.draw(canvas)
        }
    }
}
