/*
 * Holds the heading, description and image for one carousel item.
 */
package games.kapow.app.ui.adapters

import android.graphics.drawable.Drawable

data class CarouselItem(val heading: String, val description: String, val image: Drawable)
