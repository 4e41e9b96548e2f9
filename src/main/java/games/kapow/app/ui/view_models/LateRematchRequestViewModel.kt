/*
 * Sets an observable flag when a touch lands outside the error dialog.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean

class LateRematchRequestViewModel {
    val touchedOutside = ObservableBoolean(false)

    fun touchedOnErrorDialog() {
        // no-op
    }

    fun touchedOutsideErrorDialog() {
        touchedOutside.set(true)
    }
}
