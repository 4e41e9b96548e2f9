/*
 * Holds one spinner option's text, theme, gravity and optional start drawable, plus a selection
 * flag for binding.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.support.annotation.DrawableRes

open class SpinnerItemViewModel(
        val name: String,
        val themeViewModel: ThemeViewModel,
        val gravity: Int,
        @DrawableRes val drawableStart: Int = 0,
        var isFirstItem: Boolean = false,
        var isLastItem: Boolean = false
) {
    /**
     * onClick only ever sets this to true, so clearing it is left to other code.
     */
    val isSelected: ObservableBoolean = ObservableBoolean(false)

    open fun onClick() {
        if (!isSelected.get()) {
            isSelected.set(true)
        }
    }
}
