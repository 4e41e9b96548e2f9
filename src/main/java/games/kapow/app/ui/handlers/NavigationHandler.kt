/*
 * Turns UI taps into navigation. Most methods first record an analytics event through eventUtils
 * or tournamentEvents, then start an activity with the caller's context. The constructor's guid
 * goes to the log mailer, and the fragment manager hosts the trophy dialog. No other state is
 * held, so the methods can be called in any order.
 */
package games.kapow.app.ui.handlers

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager
import games.kapow.app.app_utils.LogMailerUtil
import games.kapow.app.ui.activities.BalanceActivity
import games.kapow.app.ui.activities.EndedTournamentsActivity
import games.kapow.app.ui.activities.InviteActivity
import games.kapow.app.ui.activities.TournamentActivity
import games.kapow.app.ui.activities.YourFriendsActivity
import games.kapow.app.ui.dialogs.ExpandedTrophyDialog
import games.kapow.db_stores.entities.ITournaments
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventName
import games.kapow.medusa.EventUtils
import games.kapow.tournament.TournamentEvents
import games.kapow.utils.GooglePlayUtils

class NavigationHandler(
    private val guid: String,
    private val eventUtils: EventUtils,
    private val tournamentEvents: TournamentEvents,
    private val supportFragmentManager: FragmentManager
) {

    fun onClickFriendCount(context: Context) {
        eventUtils.sendTappedEvent(EventName.FRIENDS_TAPPED)
        val yourFriendsActivityIntent = Intent(context, YourFriendsActivity::class.java)
        context.startActivity(yourFriendsActivityIntent)
    }

    fun onClickGetInTouchButton(context: Context) {
        eventUtils.sendTappedEvent(EventName.FEEDBACK_TAPPED)
        // Sends the logs by email, passing along the guid held by this handler.
        LogMailerUtil.sendLogsToEmailAddress(context, guid)
    }

    fun onClickCashout(
        context: Context,
        amount: Double,
        currency: String
    ) {
        // amount and currency only feed the event; BalanceActivity is started with no extras.
        eventUtils.sendCashoutTappedEvent(amount, currency)
        val intent = Intent(context, BalanceActivity::class.java)
        context.startActivity(intent)
    }

    fun openPlayStoreListing(context: Context) {
        // Unlike the other handlers, this sends no analytics event.
        GooglePlayUtils.openPlayStoreListing(context)
    }

    fun openInviteActivity(
        context: Context,
        source: EventConstants.Source
    ) {
        eventUtils.sendTappedEvent(
            EventName.INVITE_FRIENDS_TAPPED, source
        )
        val intent = Intent(context, InviteActivity::class.java)
        context.startActivity(intent)
    }

    fun openTournamentActivity(
        context: Context,
        tournament: ITournaments,
        source: EventConstants.Source? = null
    ) {
        // The tap event goes out only when a source is given; with the default null, the
        // tournament opens without one.
        source?.let { tournamentEvents.sendTournamentTappedEvent(tournament, it) }
        val tournamentActivityIntent = Intent(context, TournamentActivity::class.java)
        // The id travels under the literal key tournamentId, which the receiving activity has to
        // read with the same key.
        tournamentActivityIntent.putExtra("tournamentId", tournament.tournamentId)
        context.startActivity(tournamentActivityIntent)
    }

    fun openEndedTournamentsActivity(context: Context) {
        eventUtils.sendTappedEvent(EventName.ENDED_TOURNAMENTS_TAPPED)
        context.startActivity(Intent(context, EndedTournamentsActivity::class.java))
    }

    fun openExpandedWinning(trophyId: String) {
        // Shown through the fragment manager passed to the constructor, tagged with the dialog
        // class's simple name.
        ExpandedTrophyDialog.newInstance(trophyId)
            .show(supportFragmentManager, ExpandedTrophyDialog::class.java.simpleName)
    }

}
