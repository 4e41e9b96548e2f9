/*
 * Holds the games list and top bar view models for one screen; setSource passes the source to the
 * top bar, and extra cleanup releases only the top bar.
 */
package games.kapow.app.ui.view_models

import games.kapow.app.ui.view_models.contracts.LifecycleAwareViewModel
import games.kapow.medusa.EventConstants

class GamesViewModel(
    val gamesListViewModel: GamesListViewModel,
    val topBarViewModel: TopBarViewModel
) : LifecycleAwareViewModel() {

    fun setSource(value: EventConstants.Source) {
        topBarViewModel.source = value
    }

    override fun performExtraCleanup() {
        topBarViewModel.cleanup()
    }
}
