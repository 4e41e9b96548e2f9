/*
 * Wraps one winning as a list item that shows the trophy icon for its finishing rank and opens the
 * winning's tournament when navigated.
 */
package games.kapow.app.ui.view_models

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.handlers.NavigationHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.db_stores.entities.IWinnings

@AutoFactory
class TrophyItemViewModel(
        @Provided private val navigationHandler: NavigationHandler,
        private val winning: IWinnings
) : ItemViewModel() {
    override val id: String = winning.tournament.tournamentId
    /**
     * rank is 1-based: rank 1 picks index 0, so rank must lie between 1 and the size of the list.
     */
    val trophyIconUrl: String = winning.tournament.winnings.trophyImageUrl[winning.rank - 1]

    fun handleNavigation() {
        navigationHandler.openExpandedWinning(winning.tournament.tournamentId)
    }

    /**
     * Equality and hashCode use only the icon URL, so items from different tournaments with the
     * same icon compare equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        else -> trophyIconUrl == (other as TrophyItemViewModel).trophyIconUrl
    }

    override fun hashCode(): Int {
        return trophyIconUrl.hashCode()
    }
}
