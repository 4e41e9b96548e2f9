/*
 * Handles the JavaScript bridge request that starts a single-player match. ask creates a solo room
 * for the current game, fires the solo-started and room-created events, hands the new room manager
 * to the plugin's roomManager, and returns the room as JSON through RoomInfo. On failure a solo
 * room-created failure event is sent, and the error still reaches the caller. getJsModuleStream
 * supplies the matching script asset.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement

import games.kapow.db_stores.models.MatchType
import games.kapow.electra.ElectraEvents
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.models.RoomInfo
import games.kapow.medusa.EventConstants

import io.reactivex.Single

import java.io.InputStream

/**
 * Presents the [JsBridge] with the ability to start a singleplayer match, scheduling
 *      any system events upon completion.
 * See [ElectraService.createSoloRoom] and [PluginManager.Plugin].
 *
 */

internal class StartSoloGamePlugin(
        context: Context,
        private val electraService: ElectraService,
        private val roomManager: RoomManager,
        private val electraEvents: ElectraEvents
) : PluginManager.Plugin("StartSoloGame", context) {

    /**
     * One Gson instance is shared by every instance of this plugin to serialise RoomInfo into a
     * JSON tree.
     */
    companion object {
        private val gson = Gson()
    }

    /**
     * The request argument is ignored: a solo room needs only the game id, and every bridge
     * version takes this path.
     */
    override fun ask(arg: JsonElement?,
                     jsBridgeVersion: JsBridge.Version
    ): Single<JsonElement> = when (jsBridgeVersion) {
        JsBridge.Version.ONE,
        JsBridge.Version.ONE_POINT_ONE,
        JsBridge.Version.ONE_POINT_TWO,
        JsBridge.Version.ONE_POINT_THREE,
        JsBridge.Version.ONE_POINT_FOUR,
        JsBridge.Version.ONE_POINT_FIVE,
        JsBridge.Version.ONE_POINT_SIX,
        JsBridge.Version.TWO,
        JsBridge.Version.TWO_POINT_ONE,
        JsBridge.Version.TWO_POINT_TWO -> {
            // If a success carries a null room, the !! in doOnSuccess throws. RxJava turns that
            // into an error, so neither success event is completed and the failure event below is
            // sent instead.
            electraService.createSoloRoom(roomManager.game.id)
                    .doOnSuccess { newRoomManager ->
                        electraEvents.soloRoomStarted(newRoomManager.room!!)
                        electraEvents.sendRoomCreatedEvent(
                                room = newRoomManager.room!!,
                                source = EventConstants.Source.IN_GAME,
                                status = EventConstants.Status.SUCCESS)
                        // The JSON returned below is built from newRoomManager itself, which
                        // doOnSuccess passes on unchanged.
                        roomManager.copy(roomManager = newRoomManager)
                    }
                    .doOnError {
                        // Reporting here is only a side effect: doOnError leaves the error in the
                        // stream for the bridge caller.
                        electraEvents.sendRoomCreatedFailureEvent(
                                isRematch = false,
                                matchType = MatchType.SOLO,
                                playerJids = emptyList(),
                                source = EventConstants.Source.IN_GAME
                        )
                    }
                    .map { RoomInfo(it) }
                    .map { gson.toJsonTree(it) }
        }
    }

    /**
     * All versions share one v1 script asset. A Version value without a branch here does not
     * compile, because the when has no else branch.
     */
    override fun getJsModuleStream(version: JsBridge.Version): InputStream = when (version) {
        JsBridge.Version.ONE,
        JsBridge.Version.ONE_POINT_ONE,
        JsBridge.Version.ONE_POINT_TWO,
        JsBridge.Version.ONE_POINT_THREE,
        JsBridge.Version.ONE_POINT_FOUR,
        JsBridge.Version.ONE_POINT_FIVE,
        JsBridge.Version.ONE_POINT_SIX,
        JsBridge.Version.TWO,
        JsBridge.Version.TWO_POINT_ONE,
        JsBridge.Version.TWO_POINT_TWO -> context.assets.open("plugins/start_solo_game_plugin_v1.js")
    }
}
