package games.kapow.app.app_utils

import games.kapow.utils.ui.UIUtils

object FbUtils {

    @JvmStatic
    fun getScaledImageUrl(width: Int, height: Int, imageUri: String?): String {
        if (imageUri == null) return ""

        val widthInPx = UIUtils.dpToPxRounded(width)
        val heightInPx = UIUtils.dpToPxRounded(height)

        return "$imageUri?width=$widthInPx&height=$heightInPx"
    }

}
