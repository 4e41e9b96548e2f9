/*
 * Drives the top bar banner. It combines update availability with two tournament streams into one
 * State, which supplies the icon, text and background. onClick opens the screen that matches the
 * current state. The order of precedence is a pending update, then a live tournament, then a
 * tournament starting within the hour, and finally the invite prompt. The subscription is bound to
 * this view model's lifecycle through AutoDispose.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.ObservableField
import android.support.annotation.DrawableRes

import com.uber.autodispose.AutoDispose

import games.kapow.app.R
import games.kapow.app.ui.handlers.NavigationHandler
import games.kapow.app.ui.view_models.contracts.LifecycleAwareViewModel
import games.kapow.db_stores.entities.ITournaments
import games.kapow.medusa.EventConstants
import games.kapow.tournament.TournamentService
import games.kapow.update.UpdateService
import games.kapow.utils.DateAndTimeUtil

import io.reactivex.Observable
import io.reactivex.functions.Function3

class TopBarViewModel(context: Context,
                      updateService: UpdateService,
                      tournamentService: TournamentService,
                      private val navigationHandler: NavigationHandler) : LifecycleAwareViewModel() {
    /**
     * A resource id of 0 means no icon or no background for that state.
     */
    sealed class State(@DrawableRes val iconRes: Int, val text: String, @DrawableRes val backgroundRes: Int) {
        class UpdateAvailable(context: Context) : State(R.drawable.ic_update_24dp, context.getString(R.string.update_available), 0)

        class InviteFriendsAndEarn(context: Context) : State(R.drawable.ic_ufo_24dp, context.getString(R.string.invite), 0)

        /**
         * A live tournament shows no icon and uses the tournament's name as its text.
         */
        class TournamentLive(internal val tournament: ITournaments) : State(0, tournament.tournamentName, 0)

        /**
         * The text embeds the tournament's start time, converted from epoch to 12-hour form.
         */
        class TournamentComingSoon(context: Context, internal val tournament: ITournaments) : State(R.drawable.ic_tournament_green_24dp,
                context.getString(R.string.tournament_coming_soon_text,
                        DateAndTimeUtil.convertEpochTo12HourTime(tournament.startTime)), R.drawable.bg_tournament_coming_soon)
    }

    /**
     * The invite state is shown until each of the three streams below has emitted at least once.
     */
    val state = ObservableField<State>(State.InviteFriendsAndEarn(context))

    /**
     * Callers may change this before a click. It is passed to the invite and tournament screens
     * but not to the Play Store listing.
     */
    var source = EventConstants.Source.ALL_GAMES

    init {

        // combineLatest waits for every source to emit once and then re-evaluates on each later
        // emission from any of them.
        Observable.combineLatest(
                updateService.toBeUpdatedObservable,
                tournamentService.getHighestPriorityLongestRunningTournament(),
                tournamentService.getTournamentStartingWithinNextHourWithHighestPriority(),
                Function3<Boolean, ITournaments, ITournaments, State> { toBeUpdated, highestPriorityLongestRunningTournament, tournamentStartingWithinNextHourWithHighestPriority ->
                    when {
                        toBeUpdated -> State.UpdateAvailable(context)

                        // DUMMY_TOURNAMENT serves as the "no tournament" value, so only a real
                        // tournament selects this branch.
                        highestPriorityLongestRunningTournament != TournamentService.DUMMY_TOURNAMENT -> State.TournamentLive(highestPriorityLongestRunningTournament)

                        tournamentStartingWithinNextHourWithHighestPriority != TournamentService.DUMMY_TOURNAMENT -> State.TournamentComingSoon(context, tournamentStartingWithinNextHourWithHighestPriority)

                        else -> State.InviteFriendsAndEarn(context)
                    }
                })
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { state.set(it) }

    }

    fun onClick(context: Context) {
        // Reading the state into a local lets the branches smart-cast to access tournament. A null
        // state matches no branch and does nothing.
        val currentState = state.get()
        when (currentState) {

            is State.UpdateAvailable -> navigationHandler.openPlayStoreListing(context)

            is State.InviteFriendsAndEarn -> navigationHandler.openInviteActivity(context, source)

            is State.TournamentComingSoon -> navigationHandler.openTournamentActivity(context, currentState.tournament, source)

            is State.TournamentLive -> navigationHandler.openTournamentActivity(context, currentState.tournament, source)

        }
    }


}
