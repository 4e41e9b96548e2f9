/*
 * Builds card background drawables for a view, taking colours from an optional ThemeViewModel.
 * When the model is null, the fill falls back to white and the second colour falls back to the
 * grey colour resource. The top, middle and bottom variants differ only in which builder they call
 * and which of the four float arguments are non-zero.
 */
package games.kapow.app.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

import games.kapow.app.ui.view_models.ThemeViewModel
import games.kapow.utils.ui.BackgroundGenerator

import to.talk.droid.R

/* Background Generators with color */
object AppThemeGenerator {

    /**
     * Whole card: colorPrimaryLight is the fill, colorPrimaryDark is the second colour, all four
     * float arguments are 4f and the last argument is 2.0.
     */
    fun getCardBackground(view: View, themeViewModel: ThemeViewModel?): Drawable {
        return BackgroundGenerator.getCardBackgroundWithShadowAndRoundedCorners(
            view,
            themeViewModel?.colorPrimaryLight ?: Color.WHITE,
            themeViewModel?.colorPrimaryDark ?: view.context.resources.getColor(R.color.grey),
            4f, 4f, 4f, 4f,
            2.0
        )
    }

    /**
     * No second colour here; only the first two floats are 4f, the reverse of
     * getCardBottomItemBackground.
     */
    fun getCardTopItemBackground(view: View, themeViewModel: ThemeViewModel?): Drawable {
        return BackgroundGenerator.getSolidRectWithRoundedCorners(
            view,
            themeViewModel?.colorPrimaryLight ?: Color.WHITE,
            4f, 4f, 0f, 0f
        )

    }

    /**
     * Passes a single 0.0 in place of the four per-position floats.
     */
    fun getCardMiddleItemBackground(view: View, themeViewModel: ThemeViewModel?): Drawable {
        return BackgroundGenerator.getSolidRectWithRoundedCorners(
            view,
            themeViewModel?.colorPrimaryLight ?: Color.WHITE,
            0.0
        )
    }

    /**
     * Uses the same shadowed builder as getCardBackground, but with 0f, 0f, 4f, 4f.
     */
    fun getCardBottomItemBackground(view: View, themeViewModel: ThemeViewModel?): Drawable {
        return BackgroundGenerator.getCardBackgroundWithShadowAndRoundedCorners(
            view,
            themeViewModel?.colorPrimaryLight ?: Color.WHITE,
            themeViewModel?.colorPrimaryDark ?: view.context.resources.getColor(R.color.grey),
            0f, 0f, 4f, 4f,
            2.0
        )
    }
}
