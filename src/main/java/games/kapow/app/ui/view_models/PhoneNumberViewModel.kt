/*
 * Holds observable state for phone number entry: popup visibility, an error flag and the chosen
 * country, which starts empty.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import games.kapow.utils.Country

class PhoneNumberViewModel {
    val isPopUpVisible = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val currentCountry: ObservableField<Country> = ObservableField()
}
