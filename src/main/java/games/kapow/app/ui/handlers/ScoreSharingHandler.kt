/*
 * Builds a shareable leaderboard result. It fetches a game-level invite link, with no room
 * attached, and rewrites the response's description into a localized message holding the player's
 * rank, the game name, an optional board interval and the link. fetchInviteMessage maps the server
 * response through attachMessageToInviteLink and then logs an outcome-shared event marked success
 * or failure. Which message template is used depends on the Filter given at construction, with the
 * rank and country taken from the Standing.
 */
package games.kapow.app.ui.handlers

import android.content.Context

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.db_stores.models.Board
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.models.SocialSharingMedium
import games.kapow.kratos.models.Filter
import games.kapow.kratos.models.responses.Standing
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.pontus.PontusService
import games.kapow.pontus.models.InviteMessageResponse
import games.kapow.pontus.models.Medium
import games.kapow.utils.Country

import io.reactivex.Single

@AutoFactory
class ScoreSharingHandler(
    @Provided context: Context,
    @Provided pontusService: PontusService,
    @Provided private val roomManager: RoomManager,
    @Provided exceptionHandler: ExceptionHandler,
    @Provided eventUtils: EventUtils,
    @Provided private val gameSessionId: String,
    private val board: Board,
    private val filter: Filter,
    private val standing: Standing
): InviteHandler(context, pontusService, eventUtils, exceptionHandler) {
    companion object {}

    override fun fetchInviteMessage(medium: Medium): Single<InviteMessageResponse> {
        // Passes the game id rather than a room JID, so the link refers to the game and not a
        // room.
        return pontusService.fetchInviteMessage(medium, null, roomManager.game.id, null)
            .map(::attachMessageToInviteLink)
            .doOnSuccess {
                // Runs only after the description was attached. If the mapping throws, the
                // doOnError branch logs a failure instead.
                eventUtils.sendOutcomeSharedEvent(
                    roomManager.game.id,
                    roomManager.room?.roomJid,
                    gameSessionId,
                    SocialSharingMedium.GENERIC.toString(),
                    EventConstants.Source.LEADERBOARD,
                    EventConstants.Status.SUCCESS
                )
            }
            .doOnError {
                eventUtils.sendOutcomeSharedEvent(
                    roomManager.game.id,
                    roomManager.room?.roomJid,
                    gameSessionId,
                    SocialSharingMedium.GENERIC.toString(),
                    EventConstants.Source.LEADERBOARD,
                    EventConstants.Status.FAILURE
                )
            }
    }

    override fun sendFriendsInvitedToKapowEvent(medium: Medium, inviteMessageResponse: InviteMessageResponse?) {
        if (inviteMessageResponse != null) {
            // The room JID is always sent as null here and the source is fixed to LEADERBOARD,
            // unlike the room-based handler. A null response means failure.
            eventUtils.sendFriendsInvitedToKapowEvent(
                roomManager.game.id,
                null,
                gameSessionId,
                medium.optionName!!,
                EventConstants.Source.LEADERBOARD,
                EventConstants.Status.SUCCESS,
                inviteMessageResponse.link
            )
        } else {
            eventUtils.sendFriendsInvitedToKapowEvent(
                roomManager.game.id,
                null,
                gameSessionId,
                medium.optionName!!,
                EventConstants.Source.LEADERBOARD,
                EventConstants.Status.FAILURE
            )
        }
    }

    /**
     * Modify response from server and set link and description instead of link only
     */
    private fun attachMessageToInviteLink(inviteMessageResponse: InviteMessageResponse): InviteMessageResponse {
        // NONE and ALLTIME add no interval text. Any other interval gets a leading space so it
        // joins the previous word, for example " " followed by the board's interval text.
        val boardInterval = if (board.interval in arrayOf(Board.Interval.NONE, Board.Interval.ALLTIME)) {
            ""
        } else {
            " ${board.getBoardIntervalText(context)}"
        }
        val rank = standing.rank
        // Exhaustive over the three Filter values. Each branch fills a different string resource,
        // and only COUNTRY adds the country name between the rank and the game name.
        val description = when (filter) {
            Filter.FRIENDS -> {
                context.getString(R.string.share_outcome_message_friends, rank, roomManager.game.name,
                    boardInterval, inviteMessageResponse.link)
            }
            Filter.COUNTRY -> {
                // Looks up the display name from the standing's country code.
                val country = Country.getCountryByCode(standing.countryCode).countryName
                context.getString(R.string.share_outcome_message, rank, country,
                    roomManager.game.name, boardInterval, inviteMessageResponse.link)
            }
            Filter.NONE -> {
                context.getString(R.string.share_outcome_message_global, rank, roomManager.game.name, boardInterval,
                    inviteMessageResponse.link)
            }
        }
        // Mutates the server response in place and returns the same instance, so the link stays
        // unchanged and only the description is replaced.
        inviteMessageResponse.description = description
        return inviteMessageResponse
    }
}
