/*
 * Builds status-bar notifications for five situations and hands each one to
 * NotificationService.show, keeping nothing between calls. Each method resolves its strings and
 * images from the Context and wraps them in a PushNotificationClient with a template id, buttons
 * and a default action URL on the kapow scheme. Every one of them is marked OUTSIDE_GAME priority.
 * The miss-you, sign-up and your-turn notifications get a fresh random id per call, while both
 * tournament reminders derive their id from the tournament id, so repeated calls for one
 * tournament reuse the same id.
 */
package games.kapow.app.modules

import android.content.Context
import android.graphics.BitmapFactory

import games.kapow.app.R
import games.kapow.app.services.NotificationService
import games.kapow.db_stores.entities.ITournaments
import games.kapow.db_stores.entities.Rooms
import games.kapow.notification_center.models.ActionUrl
import games.kapow.notification_center.models.NotificationPriority
import games.kapow.notification_center.models.PushNotificationClient

import java.util.UUID

class ClientNotificationsManager(
        private val context: Context,
        private val notificationService: NotificationService
) {

    /**
     * Shows a single feedback prompt addressed by first name, and both the button and a tap on the
     * body open the GIVE_FEEDBACK path.
     */
    fun showMissYouNotificationInStatusBar(firstName: String) {
        val notificationId = UUID.randomUUID().toString() // unique id for every notification

        // The large icon is decoded from a bundled drawable rather than loaded through the
        // NotificationService helpers that the tournament reminders use.
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.illustration_customer_support_like)

        val missYouNotification = PushNotificationClient(
                templateId = "miss_you_notification",
                notificationId = notificationId,
                icon = largeIcon,
                // notification title text
                title = context.getString(R.string.miss_you_title, firstName),
                // main notification text
                content = context.getString(R.string.miss_you_text),
                // list of buttons specified for the notification
                buttons = listOf(
                        PushNotificationClient.Button(
                                icon = R.drawable.ic_feedback,
                                title = context.getString(R.string.give_feedback),
                                actionUrl = ActionUrl("kapow", ActionUrl.Path.GIVE_FEEDBACK) // where user should be taken after click on the button
                        )
                ),
                // where user should be taken when clicks on the notification
                defaultActionUrl = ActionUrl("kapow", ActionUrl.Path.GIVE_FEEDBACK),
                coverImage = null,
                priority = NotificationPriority.OUTSIDE_GAME
        )

        notificationService.show(missYouNotification)
    }

    /**
     * First tournament reminder: the title names the tournament, the large icon comes from the
     * tournament's game and the cover picture from the tournament itself.
     */
    fun showTournamentStartedNotification(tournament: ITournaments) {
        // Derived from the tournament, so tournament id 42 always gives
        // tournament_start_reminder_42, and the prefix keeps it apart from the second reminder's
        // id.
        val notificationId = "tournament_start_reminder_${tournament.tournamentId}"

        // Both images are loaded before the notification is built, and a null game icon URL is
        // replaced by an empty string instead of stopping the call.
        val largeIcon = NotificationService.loadLargeIcon(context, tournament.game.iconUrl ?: "")
        val bigPicture = NotificationService.loadCoverImage(context, tournament.iconUrl)

        // The button and the body tap share one target: TOURNAMENT_OPEN with a single query
        // parameter whose key is the first key that path declares and whose value is the
        // tournament id.
        val tournamentStartedNotification = PushNotificationClient(
                templateId = "tournament_start_reminder",
                notificationId = notificationId,
                icon = largeIcon,
                title = context.getString(R.string.game_tournament_start_reminder_title, tournament.tournamentName),
                content = context.getString(R.string.game_tournament_start_reminder_text),
                buttons = listOf(
                        PushNotificationClient.Button(
                                icon = R.drawable.ic_action_open_lobby,
                                title = context.getString(R.string.go_to_tournament),
                                actionUrl = ActionUrl(
                                        scheme = "kapow",
                                        path = ActionUrl.Path.TOURNAMENT_OPEN,
                                        queryParams = mutableMapOf(ActionUrl.Path.TOURNAMENT_OPEN.queryParamsKey.elementAt(0) to tournament.tournamentId)
                                )
                        )
                ),
                defaultActionUrl = ActionUrl(
                        scheme = "kapow",
                        path = ActionUrl.Path.TOURNAMENT_OPEN,
                        queryParams = mutableMapOf(ActionUrl.Path.TOURNAMENT_OPEN.queryParamsKey.elementAt(0) to tournament.tournamentId)
                ),
                coverImage = bigPicture,
                priority = NotificationPriority.OUTSIDE_GAME
        )

        notificationService.show(tournamentStartedNotification)
    }

    /**
     * Second reminder for a tournament; it differs from the first only in its template id, its
     * notification id prefix and the _2 title and text strings, so the two builders must be kept
     * in step by hand.
     */
    fun showTournamentStartedSecondNotification(tournament: ITournaments) {
        val notificationId = "tournament_start_second_reminder_${tournament.tournamentId}"

        val largeIcon = NotificationService.loadLargeIcon(context, tournament.game.iconUrl ?: "")
        val bigPicture = NotificationService.loadCoverImage(context, tournament.iconUrl)

        val tournamentStartedNotification = PushNotificationClient(
                templateId = "tournament_start_second_reminder",
                notificationId = notificationId,
                icon = largeIcon,
                title = context.getString(R.string.game_tournament_start_reminder_title_2, tournament.tournamentName),
                content = context.getString(R.string.game_tournament_start_reminder_text_2),
                buttons = listOf(
                        PushNotificationClient.Button(
                                icon = R.drawable.ic_action_open_lobby,
                                title = context.getString(R.string.go_to_tournament),
                                actionUrl = ActionUrl(
                                        scheme = "kapow",
                                        path = ActionUrl.Path.TOURNAMENT_OPEN,
                                        queryParams = mutableMapOf(ActionUrl.Path.TOURNAMENT_OPEN.queryParamsKey.elementAt(0) to tournament.tournamentId)
                                )
                        )
                ),
                defaultActionUrl = ActionUrl(
                        scheme = "kapow",
                        path = ActionUrl.Path.TOURNAMENT_OPEN,
                        queryParams = mutableMapOf(ActionUrl.Path.TOURNAMENT_OPEN.queryParamsKey.elementAt(0) to tournament.tournamentId)
                ),
                coverImage = bigPicture,
                priority = NotificationPriority.OUTSIDE_GAME
        )

        notificationService.show(tournamentStartedNotification)
    }

    /**
     * Sign-up reminder built without images; the button and the body both open the SIGNUP path.
     */
    fun showSignUpReminderNotification() {
        val notificationId = UUID.randomUUID().toString()

        val signUpReminderNotification = PushNotificationClient(
                templateId = "signup_reminder_notification",
                notificationId = notificationId,
                title = context.getString(R.string.sign_up_reminder_notification_title),
                content = context.getString(R.string.sign_up_reminder_notification_body),
                buttons = listOf(
                        PushNotificationClient.Button(
                                title = context.getString(R.string.open_kapow),
                                actionUrl = ActionUrl("kapow", ActionUrl.Path.SIGNUP)
                        )
                ),
                defaultActionUrl = ActionUrl("kapow", ActionUrl.Path.SIGNUP),
                priority = NotificationPriority.OUTSIDE_GAME
        )

        notificationService.show(signUpReminderNotification)
    }

    /**
     * Sums up the rooms where it is the user's turn in one notification that opens the rooms tab.
     * The rooms must hold at least one player other than userJid, because with no opponents the
     * fallback content branch still reads opponentPlayers[0].
     */
    fun showYourTurnDigestNotification(userJid: String, firstName: String, yourTurnRooms: List<Rooms>) {
        val notificationId = UUID.randomUUID().toString()

        // Collects every player of every room, drops the user by jid and keeps the first entry per
        // jid, so rooms [user, Ann, Bob] and [user, Bob, Cal] give Ann, Bob, Cal.
        val opponentPlayers = yourTurnRooms
                .flatMap { it.players }
                .filter { it.playerProfile.jid != userJid }
                .distinctBy { it.playerProfile.jid }

        // The plural form is picked by the number of distinct opponents, with the user's first
        // name as format argument.
        val title = context.resources.getQuantityString(R.plurals.your_turn_title, opponentPlayers.size, firstName)

        // names one or two opponents, otherwise the first two and the count of the rest
        val content = when (opponentPlayers.size) {
            1    -> context.getString(R.string.one_opponent, opponentPlayers[0].playerProfile.firstName)
            // With Ann, Bob and Cal the fallback branch below passes Ann, Bob and size minus two,
            // which is 1, and that same 1 also picks the plural form.
            2    -> context.getString(R.string.two_opponents, opponentPlayers[0].playerProfile.firstName, opponentPlayers[1].playerProfile.firstName)
            else -> context.resources.getQuantityString(R.plurals.few_opponents, opponentPlayers.size - 2, opponentPlayers[0].playerProfile.firstName, opponentPlayers[1].playerProfile.firstName, opponentPlayers.size - 2)
        }

        // One URL serves both the button and a tap on the body.
        val yourTurnDigestUrl = ActionUrl("kapow", ActionUrl.Path.ROOMS_TAB)

        val yourTurnDigestNotification = PushNotificationClient(
                templateId = "your_turn_digest_notification",
                notificationId = notificationId,
                title = title,
                content = content,
                buttons = listOf(
                        PushNotificationClient.Button(
                                title = context.getString(R.string.view_your_games),
                                actionUrl = yourTurnDigestUrl
                        )
                ),
                defaultActionUrl = yourTurnDigestUrl,
                priority = NotificationPriority.OUTSIDE_GAME
        )

        notificationService.show(yourTurnDigestNotification)
    }

    companion object

}
