/*
 * Bridge plugin named "Rematch". It serves its JS module from the app's assets and, when the game
 * asks, requests a rematch of the current room from the Electra service. On success it reports the
 * created room, calls copy on the shared room manager with the new room manager, and answers the
 * game with the new room turned into JSON. On failure it reports the failed room creation with the
 * room's other players and passes the error on to the game. A RematchTimeExceededException also
 * has the late-rematch dialog shown on the main thread.
 */
package games.kapow.jsbridge.plugins

import android.content.Context
import android.support.v4.app.DialogFragment

import com.google.gson.Gson
import com.google.gson.JsonElement

import games.kapow.electra.ElectraEvents
import games.kapow.electra.ElectraService
import games.kapow.electra.exceptions.RematchTimeExceededException
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.models.RoomInfo
import games.kapow.medusa.EventConstants
import games.kapow.olympus_commons.businessObjects.Jid

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.InputStream

/**
 * Starts a new room with the players of the current one and moves the game into it. A rematch
 * asked for too late shows the late-rematch dialog.
 */
class RematchPlugin(
        context: Context,
        private val electraService: ElectraService,
        private val jid: Jid,
        private val roomManager: RoomManager,
        private val showLateRematchRequestDialog: () -> DialogFragment,
        private val electraEvents: ElectraEvents
) : PluginManager.Plugin("Rematch", context) {

    companion object {
        /**
         * One Gson shared by every RematchPlugin, used only to turn a RoomInfo into a JsonElement
         * tree.
         */
        private val gson = Gson()
    }

    /**
     * The same asset is returned whatever bridge version is passed in.
     */
    override fun getJsModuleStream(version: JsBridge.Version): InputStream =
            context.assets.open("plugins/rematch_plugin_v1.js")

    override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> {
        // Without a room, the game gets an error at once and no rematch is requested. The room
        // read here is the one that the failure path reports on.
        val room = roomManager.room ?: return Single.error(Throwable("Room not created yet"))
        // The request takes the old room's jid. The callbacks below run only when the returned
        // Single is subscribed.
        return electraService.rematch(room.roomJid)
                .doOnSuccess { newRoomManager ->
                    electraEvents.sendRoomCreatedEvent(
                            newRoomManager.room!!,
                            EventConstants.Source.IN_GAME,
                            EventConstants.Status.SUCCESS
                    )
                    // The created-room event is sent before the shared room manager takes the new
                    // room's state. map runs after both, so the game is answered only once they
                    // are done.
                    roomManager.copy(newRoomManager)
                }
                .doOnError { throwable ->
                    if (throwable is RematchTimeExceededException) {
                        // The dialog is created and shown on the main thread, whatever thread the
                        // error arrives on. The error itself still reaches the game.
                        AndroidSchedulers.mainThread().scheduleDirect { showLateRematchRequestDialog() }
                    }
                    // The other players of the room, without the user.
                    val otherPlayerJids = room.players.map { it.playerProfile.jid }.filter { it != jid.bareJid }
                    // The jids come from the old room with the user's bare jid removed. Players A,
                    // B and the user give [A, B].
                    electraEvents.sendRoomCreatedFailureEvent(true, room.matchType, otherPlayerJids, EventConstants.Source.IN_GAME)
                }
                .map { newRoomManager -> gson.toJsonTree(RoomInfo(newRoomManager)) }
    }
}
