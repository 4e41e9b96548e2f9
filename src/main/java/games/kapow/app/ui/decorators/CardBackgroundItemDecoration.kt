/*
 * Paints a background behind each visible RecyclerView row so that runs of rows look grouped into
 * cards. For each attached child with a valid adapter position, it reads the item's CardViewModel
 * flags for being the first or last item of a card. From those it picks one of four backgrounds
 * from AppThemeGenerator, sizes it to the child and draws it. Because onDraw runs before the item
 * views draw, the backgrounds sit underneath the row content. The optional ThemeViewModel is
 * passed through unchanged to every background lookup.
 */
package games.kapow.app.ui.decorators

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView

import games.kapow.app.ui.AppThemeGenerator
import games.kapow.app.ui.view_models.ThemeViewModel
import games.kapow.app.ui.view_models.contracts.CardViewModel

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter

class CardBackgroundItemDecoration(private val themeViewModel: ThemeViewModel? = null) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only children currently attached to the RecyclerView are visited, and the range is empty
        // when childCount is 0.
        for (i in 0..parent.childCount - 1) {
            val childView = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(childView)
            val itemPosition = viewHolder.adapterPosition
            // Rows being removed or not yet bound report NO_POSITION and are skipped, so
            // getAdapterItem is never called with -1.
            if (itemPosition != RecyclerView.NO_POSITION) {
                // The adapter must be a BindingRecyclerViewAdapter and every item a CardViewModel,
                // otherwise these casts throw ClassCastException.
                val adapter = parent.adapter as BindingRecyclerViewAdapter<*>
                val cardViewModel = adapter.getAdapterItem(itemPosition) as CardViewModel
                val isFirstItemOfCard = cardViewModel.isFirstItemOfCard
                val isLastItemOfCard = cardViewModel.isLastItemOfCard

                val drawable: Drawable

                // Example: a one-row card has both flags true and gets the full card background,
                // while a three-row card gets top, middle and bottom pieces in that order.
                if (isFirstItemOfCard && isLastItemOfCard) {
                    // It's the only item of the card
                    drawable = AppThemeGenerator.getCardBackground(childView, themeViewModel)
                }
                else if (isFirstItemOfCard) {
                    // It's the first item of the card
                    drawable = AppThemeGenerator.getCardTopItemBackground(childView, themeViewModel)
                }
                else if (isLastItemOfCard) {
                    // It's the last item of the card
                    drawable = AppThemeGenerator.getCardBottomItemBackground(childView, themeViewModel)
                }
                else {
                    // It's an item somewhere in the middle
                    drawable = AppThemeGenerator.getCardMiddleItemBackground(childView, themeViewModel)
                }

                // Bounds are the child's own layout edges, without its margins.
                drawable.setBounds(childView.left, childView.top, childView.right, childView.bottom)
                drawable.draw(canvas)
            }
        }
    }
}
