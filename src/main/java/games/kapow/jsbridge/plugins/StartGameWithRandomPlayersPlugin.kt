/*
 * Handles the JavaScript bridge request that matches the player with random opponents. ask has the
 * Electra service create or join a room for the current game, sends an analytics event chosen by
 * how many players the room holds, hands the new room manager to the plugin's roomManager, and
 * returns the room as JSON built from RoomInfo. A failure sends a room-created failure event and
 * still reaches the caller as an error. getJsModuleStream supplies the script asset that exposes
 * this plugin.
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
import games.kapow.medusa.EventUtils

import io.reactivex.Single

import java.io.InputStream

/**
 * Presents the [JsBridge] with the ability to start random matches against opponents,
 *      scheduling any system events upon completion.
 * See [ElectraService.createRoomWithRandomPlayers] and [PluginManager.Plugin].
 *
 */

internal class StartGameWithRandomPlayersPlugin(
        context: Context,
        private val gameSessionId: String,
        private val electraService: ElectraService,
        private val roomManager: RoomManager,
        private val eventUtils: EventUtils,
        private val electraEvents: ElectraEvents
) : PluginManager.Plugin("StartGameWithRandomPlayers", context) {

    /**
     * One Gson instance is shared by every instance of this plugin for serialising RoomInfo
     * results.
     */
    companion object {
        private val gson = Gson()
    }

    /**
     * Every bridge version takes the same path here. The when has no else branch, so a new Version
     * value will not compile until it gets a branch.
     */
    override fun ask(arg: JsonElement?,
                     jsBridgeVersion: JsBridge.Version): Single<JsonElement> = when (jsBridgeVersion) {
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
            // asJsonObject runs before the call. A non-object argument therefore throws straight
            // out of ask rather than through the Single, and the failure event below is not sent
            // for it.
            electraService.createRoomWithRandomPlayers(roomManager.game.id,
                    arg?.asJsonObject)
                    .doOnSuccess { newRoomManager ->
                        val room = newRoomManager.room
                        // One player means a new room was created, two means an existing one was joined
                        when (room?.players?.size) {
                            // A null room or player list, or any size other than 1 or 2, sends no
                            // event, but the room is still returned.
                            1 -> {
                                electraEvents.sendRoomCreatedEvent(
                                        room = newRoomManager.room!!,
                                        source = EventConstants.Source.IN_GAME,
                                        status = EventConstants.Status.SUCCESS)
                            }
                            2 -> {
                                eventUtils.sendChallengeAcceptedEvent(roomJid = newRoomManager.room!!.roomJid,
                                        gameId = newRoomManager.game.id,
                                        status = EventConstants.Status.SUCCESS,
                                        gameSessionId = gameSessionId,
                                        source = EventConstants.Source.IN_GAME,
                                        type = MatchType.RANDOM)
                            }
                        }

                        // The JSON sent back below is built from newRoomManager itself, which
                        // doOnSuccess passes on unchanged.
                        roomManager.copy(roomManager = newRoomManager)
                    }
                    .doOnError {
                        // doOnError only observes the error, which still reaches the bridge caller
                        // after this event. playerJids is empty because there is no room to take
                        // them from.
                        electraEvents.sendRoomCreatedFailureEvent(
                                isRematch = false,
                                matchType = MatchType.RANDOM,
                                playerJids = emptyList(),
                                source = EventConstants.Source.IN_GAME
                        )
                    }
                    .map { RoomInfo(it) }
                    .map { gson.toJsonTree(it) }
        }
    }

    /**
     * Every version loads the same v1 script from the app assets. AssetManager.open throws
     * IOException if the asset is missing.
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
        JsBridge.Version.TWO_POINT_TWO -> context.assets.open("plugins/start_game_with_random_players_plugin_v1.js")
    }
}
