/*
 * Exposes a JavaScript bridge call that creates a new room for a given list of player JIDs and
 * returns the room's description to the script. Every supported bridge version gets the same v1
 * script asset and the same request flow. A request parses its JSON argument into a list of
 * strings and asks ElectraService to create a room for the current game with those players. It
 * reports success or failure through ElectraEvents and copies the new room into the shared
 * RoomManager. It then hands the result back as a JSON tree.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import games.kapow.db_stores.models.MatchType
import games.kapow.electra.ElectraEvents
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.models.RoomInfo
import games.kapow.medusa.EventConstants

import io.reactivex.Single

import java.io.InputStream

class StartGameWithPlayersPlugin(
        context: Context,
        private val electraService: ElectraService,
        private val roomManager: RoomManager,
        private val electraEvents: ElectraEvents
) : PluginManager.Plugin("StartGameWithPlayers", context) {

    companion object {
        private val gson = Gson()
        /**
         * A TypeToken keeps the List<String> element type at runtime, so Gson can parse the
         * argument as a list of strings.
         */
        private val stringListType = object : TypeToken<List<String>>() {}.type
    }


    /**
     * The when has no else branch, so adding a new bridge version forces a choice of script here.
     */
    override fun getJsModuleStream(version: JsBridge.Version): InputStream =
            when (version) {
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
                    context.assets.open("plugins/start_game_with_players_plugin_v1.js")
                }
            }

    override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> =
            when (jsBridgeVersion) {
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
                    // Parsing inside fromCallable turns a malformed argument into an error of the
                    // returned Single instead of a thrown exception. The later map receives the
                    // newly created RoomManager, not the plugin's field.
                    Single.fromCallable { gson.fromJson<List<String>>(arg, stringListType) }
                            .flatMap { playerJids ->
                                electraService.createRoom(roomManager.game.id, playerJids, null)
                                        .doOnSuccess { newRoomManager ->
                                            electraEvents.sendRoomCreatedEvent(
                                                    newRoomManager.room!!,
                                                    EventConstants.Source.IN_GAME,
                                                    EventConstants.Status.SUCCESS
                                            )
                                            // Adopt the newly created room into the plugin's room manager
                                            roomManager.copy(newRoomManager)
                                        }
                                        .doOnError {
                                            // This handler sits on the createRoom Single only, so
                                            // the failure event fires for room-creation errors but
                                            // not for argument-parsing errors.
                                            electraEvents.sendRoomCreatedFailureEvent(
                                                    false,
                                                    MatchType.FRIENDS,
                                                    playerJids,
                                                    EventConstants.Source.IN_GAME
                                            )
                                        }
                            }
                            .map { roomManager -> RoomInfo(roomManager) }
                            .map { roomInfo -> gson.toJsonTree(roomInfo) }
                }
            }

}
