/*
 * Holds a web page's URL and title as observable fields for data binding.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableField

class GenericWebViewModel(url: String, title: String) {
    val url: ObservableField<String> = ObservableField(url)
    val title: ObservableField<String> = ObservableField(title)
}
