/*
 * Builds the state for the popup shown after a tournament win. It takes the first winning for the
 * given tournament, picks a random title, and maps the rank to a glow colour. It also prepares the
 * players series view model and a share button that is built only when needed. Creating the model
 * has a side effect: it records the winning's creation timestamp through the tournament service.
 */
package games.kapow.app.ui.view_models

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory
import games.kapow.medusa.EventConstants
import games.kapow.tournament.TournamentService

import java.util.Random

@AutoFactory
class WinningPopupViewModel(
    tournamentId: String,
    @Provided private val tournamentService: TournamentService,
    @Provided private val tournamentInviteHandlerFactory: TournamentInviteHandlerFactory,
    @Provided private val shareButtonViewModelFactory: ShareButtonViewModelFactory,
    @Provided val bountyCurrencyViewModel: BountyCurrencyViewModel
) {

    companion object {
        private val possibleTitlesRes = listOf(
            R.string.winning_popup_title_fool,
            R.string.winning_popup_title_king,
            R.string.winning_popup_title_pirate,
            R.string.winning_popup_title_warrior
        )
    }

    /**
     * Chosen uniformly from the four titles for each new instance, so two popups for the same win
     * may show different titles.
     */
    val titleRes = possibleTitlesRes[Random().nextInt(possibleTitlesRes.size)]

    val winning = tournamentService.getWinning(tournamentId).first()!!
    val glowColorResource: Int
        get() = when (winning.rank) {
            1 -> R.color.gold
            2 -> R.color.maroon
            3 -> R.color.purple
            else -> R.color.joker
        }

    val playersCircularSeriesViewModel = PlayersCircularSeriesViewModel(
        winning, tournamentService.getTournamentSubscriberCount(tournamentId)
    )

    /**
     * Built on first access, and the invite handler uses the same tournament-won source as the
     * share button.
     */
    val shareButtonViewModel by lazy {
        shareButtonViewModelFactory.create(
            tournamentInviteHandlerFactory.create(winning.tournament, EventConstants.Source.TOURNAMENT_WON),
            EventConstants.Source.TOURNAMENT_WON
        )
    }

    init {
        tournamentService.updateLastSeenWinningCreatedTimestamp(winning)
    }
}
