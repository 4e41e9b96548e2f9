/*
 * Loader row for standings that starts in the loading state and stores a retry callback for the
 * view to invoke. AutoFactory injects theme, and the position and callback are passed when the
 * factory creates it.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.view_models.contracts.ItemViewModel

@AutoFactory
class StandingLoaderViewModel(
        @param:Provided val theme: ThemeViewModel,
        val loggedInUserItemPosition: Int?,
        val onClickRetryButton: () -> Unit
) : ItemViewModel() {
    override val id: String =
            StandingLoaderViewModel::class.java.simpleName

    val isLoading: ObservableBoolean = ObservableBoolean(true)
}
