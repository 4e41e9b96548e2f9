/*
 * Appends the display's pixel equivalents of the given dp width and height to an image URL as
 * query parameters, or returns "" for null.
 */
package games.kapow.app.app_utils

import games.kapow.utils.ui.UIUtils

object FbUtils {

    @JvmStatic
    fun getScaledImageUrl(width: Int, height: Int, imageUri: String?): String {
        if (imageUri == null) return ""

        val widthInPx = UIUtils.dpToPxRounded(width.toDouble())
        val heightInPx = UIUtils.dpToPxRounded(height.toDouble())

        return "$imageUri?width=$widthInPx&height=$heightInPx"
    }

}
