/*
 * Fills in the app-level parts of the invite flow inherited from InviteHandler: the invite text
 * comes from PontusService with no target, and each outcome is reported through EventUtils, tagged
 * with the source given at construction.
 */
package games.kapow.app.ui.handlers

import android.content.Context
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.pontus.PontusService
import games.kapow.pontus.models.InviteMessageResponse
import games.kapow.pontus.models.Medium
import io.reactivex.Single

/**
 * Invites to the app itself rather than to a game, so room jid, game id and tournament id are always
 * sent as null.
 */
@AutoFactory
internal class AppInviteHandler(@Provided context: Context,
                                @Provided pontusService: PontusService,
                                @Provided eventUtils: EventUtils,
                                @Provided exceptionHandler: ExceptionHandler,
                                private val source: EventConstants.Source) : InviteHandler(context, pontusService, eventUtils, exceptionHandler) {
    override fun fetchInviteMessage(medium: Medium): Single<InviteMessageResponse> {
        return pontusService.fetchInviteMessage(medium = medium,
                roomJid = null, gameId = null, tournamentId = null)
    }

    override fun sendFriendsInvitedToKapowEvent(medium: Medium, inviteMessageResponse: InviteMessageResponse?) {
        // A non-null response counts as success and its link goes into the event, while null
        // counts as failure; in both branches medium.optionName must be non-null or the !! throws.
        if (inviteMessageResponse != null) {
            eventUtils.sendFriendsInvitedToKapowEvent(gameId = null, roomId = null, gameSessionId = null,
                    optionName = medium.optionName!!, source = source, status = EventConstants.Status.SUCCESS,
                    link = inviteMessageResponse.link)
        } else {
            // The failure event has no link because there is no response to take one from.
            eventUtils.sendFriendsInvitedToKapowEvent(gameId = null, roomId = null, gameSessionId = null,
                    optionName = medium.optionName!!, source = source, status = EventConstants.Status.FAILURE)
        }
    }
}
