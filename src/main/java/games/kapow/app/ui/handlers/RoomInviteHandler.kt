/*
 * Gets an invite link tied to a multiplayer room and grows that room with friends, sending
 * analytics at each step. fetchInviteMessage reuses the room already held by roomManager, or first
 * creates an empty one through createRoom, and then asks pontusService for a message keyed by that
 * room's JID. createRoom and addPlayers both pass the resulting RoomManager to
 * onCreateOrAddPlayer, which lets the caller take in the new room state.
 * sendFriendsInvitedToKapowEvent reports the invite as a success or failure, depending on whether
 * a response arrived.
 */
package games.kapow.app.ui.handlers

import android.content.Context

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.db_stores.models.MatchType
import games.kapow.electra.ElectraEvents
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.pontus.PontusService
import games.kapow.pontus.models.InviteMessageResponse
import games.kapow.pontus.models.Medium

import io.reactivex.Single
import io.reactivex.functions.Action

@AutoFactory
class RoomInviteHandler(
    @Provided context: Context,
    @Provided private val gameSessionId: String,
    @Provided pontusService: PontusService,
    @Provided private val electraService: ElectraService,
    @Provided private val roomManager: RoomManager,
    @Provided eventUtils: EventUtils,
    @Provided private val electraEvents: ElectraEvents,
    @Provided private val exceptionHandler: ExceptionHandler,
    private val source: EventConstants.Source,
    private val onCreateOrAddPlayer: (RoomManager) -> Unit
) : InviteHandler(context, pontusService, eventUtils, exceptionHandler) {
    override fun fetchInviteMessage(medium: Medium): Single<InviteMessageResponse> {
        // Deferring makes the room check happen at subscription time, so a room created after this
        // method is called but before subscription is reused rather than duplicated.
        return Single.defer {
            // Use the existing room, or create an empty one first
            return@defer roomManager.room?.let {
                Single.just(it)
            } ?: kotlin.run {
                // An empty friend list means createRoom skips the friend-invited event, but it
                // still sends the room-created event and calls onCreateOrAddPlayer.
                createRoom(emptyList()).map { roomManagerParam -> roomManagerParam.room }
            }
        }.flatMap { room ->
            pontusService.fetchInviteMessage(medium, room.roomJid, null, null)
        }
    }

    /**
     * Returns a cold Single, so nothing happens, including the events and the callback, until the
     * caller subscribes.
     */
    fun createRoom(friends: List<String>): Single<RoomManager> {
        return electraService.createRoom(
                    roomManager.game.id, friends, emptyList()
                ).doOnSuccess { newRoomManager ->
                    electraEvents.sendRoomCreatedEvent(newRoomManager.room!!, EventConstants.Source.IN_GAME, EventConstants.Status.SUCCESS)
                    // The friend-invited event is sent only when exactly one friend was passed,
                    // using that friend's GUID parsed from the JID string. Two or more friends, or
                    // none, send no such event.
                    if (friends.size == 1) {
                        eventUtils.sendKapowFriendInvitedEvent(
                                newRoomManager.room!!.roomJid,
                                gameSessionId,
                                Jid.getJid(friends[0]).guid,
                                roomManager.game.id,
                                EventConstants.Source.IN_GAME
                        )
                    }
                    // The callback runs after the analytics events and only on success. On failure
                    // only the failure event below is sent.
                    onCreateOrAddPlayer(newRoomManager)
                }.doOnError {
                    electraEvents.sendRoomCreatedFailureEvent(false, MatchType.FRIENDS, friends, EventConstants.Source.IN_GAME)
                }
    }

    fun addPlayers(friends: List<String>, actionOnTerminate: Action = Action {}) {
        // Requires an existing room, since the non-null assertion throws before any request if
        // roomManager.room is null. Unlike createRoom, this subscribes itself, and
        // actionOnTerminate runs after either the success or the error handler.
        electraService.addPlayers(roomManager.room!!.roomJid, friends).doAfterTerminate(actionOnTerminate)
            .subscribe({ newRoomManager ->
                onCreateOrAddPlayer(newRoomManager)
                // Takes the game id from the returned RoomManager, whereas createRoom takes it
                // from the injected one.
                if (friends.size == 1) {
                    eventUtils.sendKapowFriendInvitedEvent(
                        newRoomManager.room!!.roomJid,
                        gameSessionId,
                        Jid.getJid(friends[0]).guid,
                        newRoomManager.game.id,
                        EventConstants.Source.IN_GAME
                    )
                }
            }, {
                // Failures are shown to the user as a toast, and no failure analytics event is
                // sent.
                exceptionHandler.showToastOnError()
            })
    }

    override fun sendFriendsInvitedToKapowEvent(medium: Medium, inviteMessageResponse: InviteMessageResponse?) {
        // A null response counts as a failed invite. Only the success branch needs a room and the
        // link, while the failure branch accepts a missing room JID.
        if (inviteMessageResponse != null) {
            eventUtils.sendFriendsInvitedToKapowEvent(
                roomManager.game.id,
                roomManager.room!!.roomJid,
                gameSessionId,
                medium.optionName!!,
                source,
                EventConstants.Status.SUCCESS,
                inviteMessageResponse.link
            )
        } else {
            eventUtils.sendFriendsInvitedToKapowEvent(
                roomManager.game.id,
                roomManager.room?.roomJid,
                gameSessionId,
                medium.optionName!!,
                source,
                EventConstants.Status.FAILURE
            )
        }
    }

}
