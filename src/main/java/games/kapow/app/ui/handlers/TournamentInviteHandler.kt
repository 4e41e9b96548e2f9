/*
 * Builds the text of a tournament invite and logs how the invite went. fetchInviteMessage asks
 * pontusService for an invite message keyed only by the tournament id. It then overwrites the
 * message's description with a localized sentence, picked by the tournament's status and, for
 * running or ended tournaments, by the user's subscription or leaderboard rank.
 * sendFriendsInvitedToKapowEvent records a success or failure event tagged with the source given
 * at construction.
 */
package games.kapow.app.ui.handlers

import android.content.Context

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.db_stores.entities.ITournaments
import games.kapow.db_stores.models.Tournament
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.pontus.PontusService
import games.kapow.pontus.models.InviteMessageResponse
import games.kapow.pontus.models.Medium
import games.kapow.tournament.TournamentService
import games.kapow.zeus.ZeusService

import io.reactivex.Single

import java.util.Currency

@AutoFactory
class TournamentInviteHandler constructor(
        @Provided context: Context,
        @Provided pontusService: PontusService,
        @Provided private val zeusService: ZeusService,
        @Provided private val tournamentService: TournamentService,
        @Provided eventUtils: EventUtils,
        @Provided private val exceptionHandler: ExceptionHandler,
        private val tournament: ITournaments,
        private val source: EventConstants.Source)
    : InviteHandler(context, pontusService, eventUtils, exceptionHandler) {

    override fun fetchInviteMessage(medium: Medium): Single<InviteMessageResponse> {
        // The two nulls leave out the game and room parameters. The map rewrites the description
        // before any subscriber receives the response.
        return pontusService.fetchInviteMessage(medium, null, null, tournament.tournamentId)
                .map { attachMessageToInviteLink(it) }
    }

    override fun sendFriendsInvitedToKapowEvent(medium: Medium, inviteMessageResponse: InviteMessageResponse?) {
        // A non-null response counts as SUCCESS and carries its link. Null counts as FAILURE and
        // sends no link. Both branches require medium.optionName to be non-null.
        if (inviteMessageResponse != null)
            eventUtils.sendFriendsInvitedToKapowEvent(
                    gameId = null,
                    roomId = null,
                    gameSessionId = null,
                    optionName = medium.optionName!!,
                    source = source,
                    status = EventConstants.Status.SUCCESS,
                    link = inviteMessageResponse.link)
        else
            eventUtils.sendFriendsInvitedToKapowEvent(
                    gameId = null,
                    roomId = null,
                    gameSessionId = null,
                    optionName = medium.optionName!!,
                    source = source,
                    status = EventConstants.Status.FAILURE)
    }

    private fun attachMessageToInviteLink(inviteMessageResponse: InviteMessageResponse): InviteMessageResponse {
        val string: String
        // Each branch assigns string once, and it becomes the new description.
        when (tournament.status) {
            Tournament.Status.UPCOMING ->
                string = context.getString(R.string.tournament_invite_message_for_upcoming_and_not_subscribed,
                        tournament.tournamentName, inviteMessageResponse.link)

            // A running tournament mentions the prize only when the user is subscribed; otherwise
            // it reuses the upcoming-tournament text.
            Tournament.Status.RUNNING ->
                string = if (tournament.isSubscribed) {
                    // The prize is the currency symbol followed by the first winnings amount, e.g.
                    // a USD currency with amounts[0] of 100 gives "$100" where the symbol is "$".
                    val currency = Currency.getInstance(tournament.winnings.currency)
                    context.getString(R.string.tournament_invite_message_for_running_and_subscribed,
                            tournament.tournamentName, "${currency.symbol}${tournament.winnings.amounts[0]}",
                            inviteMessageResponse.link)
                } else {
                    context.getString(R.string.tournament_invite_message_for_upcoming_and_not_subscribed,
                            tournament.tournamentName, inviteMessageResponse.link)
                }

            Tournament.Status.ENDED -> {
                // The current user's entry is the first leader whose profile jid equals the user's
                // bare jid; leaders with a null profile never match.
                val myLeaderEntry = tournament.leaders.first { it.profile?.jid == zeusService.userJid.bareJid }
                val rank = myLeaderEntry.rank
                // The subscriber count chooses the plural form and is also a format argument. For
                // example, rank 3 among 20 subscribers passes 20 as the quantity, then 3, 20, the
                // name and the link.
                string = context.resources.getQuantityString(R.plurals.tournament_invite_message_for_ended,
                        tournamentService.getTournamentSubscriberCount(tournament.tournamentId), rank,
                        tournamentService.getTournamentSubscriberCount(tournament.tournamentId),
                        tournament.tournamentName, inviteMessageResponse.link)
            }
        }

        // The same response object is changed and returned, not copied.
        inviteMessageResponse.description = string
        return inviteMessageResponse
    }

}
