/*
 * Pairs an optional image URL with a placeholder drawable for one item.
 */
package games.kapow.app.ui.adapters

import android.graphics.drawable.Drawable

data class RandomMatchItemData(val imageUrl: String?, val placeHolder: Drawable)
