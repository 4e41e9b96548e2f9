/*
 * Implements version 1 of the bridge events: each hook serializes its data to JSON where needed
 * and fires the matching game call, usually ignoring the result. Load and resume pass their web
 * view explicitly and store it only after the call succeeds, making it the target for later
 * events. Pause clears the stored view at subscription and restores it if the call fails. Events
 * whose payload fails to serialize, or whose affiliation has no matching event, are skipped
 * without error. Only the back-button event returns its Maybe, so the caller can read the page's
 * reply.
 */
package games.kapow.jsbridge.events

import com.google.common.base.Supplier
import com.google.gson.JsonNull
import games.kapow.db_stores.entities.IMessages
import games.kapow.db_stores.entities.IPlayers
import games.kapow.electra.models.RoomManager
import games.kapow.electra.models.pushes.Outcome
import games.kapow.electra.models.responses.Player
import games.kapow.jsbridge.models.Message
import games.kapow.jsbridge.models.PlayerInfo
import games.kapow.jsbridge.models.RoomInfo
import games.kapow.jsbridge.ui.webview.GameWebView
import games.kapow.utils.rxjava.emptySubscribe
import games.kapow.utils.rxjava.errorSubscribe
import io.reactivex.Maybe
import to.talk.droid.json.util.JsonParser

/*
* JSBridge Events defined in V1 of JSBridge protocol.
* */
open class EventsV1(private val roomManager: RoomManager) : EventManager() {

    override fun callOnResume(gameWebView: GameWebView) {
        // The web view is stored only after the page handles onResume; if the call errors, the
        // error is just logged.
        callJsEventOnMainThread(JsBridgeEvent.ON_RESUME, webView = gameWebView)
            .subscribe(
                { this.gameWebView = gameWebView },
                { throwable -> logger.error(throwable.toString()) }
            )
    }

    override fun callOnLoad(gameWebView: GameWebView) {
        // With no room, or if serialization fails, the page receives the JSON null literal instead
        // of room info.
        val parameter = roomManager.room?.let { room ->
            JsonParser.serialize(RoomInfo(roomManager))
                .or(Supplier { JsonNull.INSTANCE.toString() })
        } ?: JsonNull.INSTANCE.toString()

        callJsEventOnMainThread(
            JsBridgeEvent.ON_LOAD,
            parameter,
            gameWebView
        ).subscribe(
            { this.gameWebView = gameWebView },
            { throwable -> logger.error(throwable.toString()) }
        )
    }

    override fun callOnGameExpiry() {
        callJsEventOnMainThread(JsBridgeEvent.ON_GAME_EXPIRY).emptySubscribe()
    }

    override fun callMessageReceived(message: IMessages) {
        callJsEventOnMainThread(
            JsBridgeEvent.ON_MESSAGE_RECEIVED,
            Message.getMessageJson(message).toString()
        ).emptySubscribe()
    }

    override fun callPlayerAffiliationChange(player: IPlayers) {
        // The affiliation string is compared against enum names; any other value maps to null, and
        // nothing is sent.
        when (player.affiliation) {
            Player.Affiliation.ACCEPTED.name -> JsBridgeEvent.ON_PLAYER_JOINED
            Player.Affiliation.REJECTED.name -> JsBridgeEvent.ON_INVITE_REJECTED
            Player.Affiliation.LEFT.name -> JsBridgeEvent.ON_PLAYER_LEFT
            else -> null
        }?.also { jsBridgeEvent ->
            JsonParser.serialize(PlayerInfo(player)).orNull()?.also { playerJson ->
                callJsEventOnMainThread(jsBridgeEvent, playerJson).emptySubscribe()
            }
        }
    }

    override fun callTurnChange() {
        // Sends the player whose jid equals room.nextPlayerJid; nothing is sent if there is no
        // room or no player matches.
        roomManager.room?.let { room ->
            room.players.firstOrNull { it.playerProfile.jid == room.nextPlayerJid }?.let { player ->
                JsonParser.serialize(PlayerInfo(player)).orNull()?.let { nextPlayerJson ->
                    callJsEventOnMainThread(JsBridgeEvent.ON_TURN_CHANGE, nextPlayerJson)
                        .emptySubscribe()
                }
            }
        }
    }

    override fun callOnGameEnd(outcome: Outcome) {
        // This version sends only outcome.ranks, not the whole outcome.
        JsonParser.serialize(outcome.ranks).orNull()?.also { ranksJson ->
            callJsEventOnMainThread(JsBridgeEvent.ON_GAME_END, ranksJson).emptySubscribe()
        }
    }

    /**
     * Returned unsubscribed, so the caller controls the subscription and receives the script's
     * result string.
     */
    override fun callOnBackButtonPressed(): Maybe<String> {
        return callJsEventOnMainThread(JsBridgeEvent.ON_BACK_BUTTON_PRESSED)
    }

    override fun callOnPause() {
        // Kept to restore the web view if the call fails
        val localHandler = gameWebView
        // Passing the current view explicitly lets this call go through even if the deferred
        // lookup runs after gameWebView is cleared. Clearing it on subscribe makes events sent
        // while paused fail instead of reaching the page.
        callJsEventOnMainThread(JsBridgeEvent.ON_PAUSE, webView = gameWebView)
            .doOnSubscribe { gameWebView = null }
            .errorSubscribe() { throwable ->
                logger.error("${JsBridgeEvent.ON_PAUSE} failed. Error: $throwable")
                // Restoring the saved view keeps later events working when the pause call did not
                // reach the page.
                gameWebView = localHandler
            }
    }

    override fun callOnRoomLockStatusChange() {
        // The event is dropped if the room info cannot be serialized.
        JsonParser.serialize(RoomInfo(roomManager)).orNull()?.also { roomJson ->
            callJsEventOnMainThread(
                JsBridgeEvent.ON_ROOM_LOCK_STATUS_CHANGE,
                roomJson
            ).emptySubscribe()
        }
    }
}
