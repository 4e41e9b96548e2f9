/*
 * Exposes an observable error flag for a form field's binding.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean

class KapowFormFieldViewModel {
    val isError = ObservableBoolean(false)
}
