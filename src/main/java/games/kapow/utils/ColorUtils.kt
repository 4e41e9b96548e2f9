package games.kapow.utils

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

object ColorUtils {
    private val logger: Logger = LoggerFactory.getTrimmer(ColorUtils::class.java.simpleName)

    /**
     * Convert given color into ARGB format with alpha value.
     * alpha : Value between 0 and 1
     */
    @JvmStatic
    fun getARGBColor(rgbColor: Int, alpha: Float): Int {
        val red = Color.red(rgbColor)
        val green = Color.green(rgbColor)
        val blue = Color.blue(rgbColor)
        // The original alpha of rgbColor is dropped. The new alpha is truncated, so alpha 0.5
        // gives 127 (255 × 0.5 = 127.5).
        return Color.argb((255 * alpha).toInt(), red, green, blue)
    }

    /**
     * Parse given color string and return the color value, or 0 if it is null or invalid
     */
    @JvmStatic
    fun parseColor(colorString: String?): Int {
        // A result of 0 cannot be told apart from a valid fully transparent black such as
        // "#00000000".
        var color = 0
        if (colorString != null) {
            try {
                color = Color.parseColor(colorString.trim())
            } catch (e: IllegalArgumentException) {
                logger.error("Invalid color: $colorString")
            }
        }
        return color
    }

    /**
     * Recolors the drawable after mutating it, so that other users of the same drawable state are unaffected
     */
    @JvmStatic
    fun recolorIcon(drawable: Drawable, color: Int): Drawable {
        return drawable.mutate().apply {
            // SRC_IN keeps the drawable's shape and alpha but replaces its colors with color.
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
