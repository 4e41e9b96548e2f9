/*
 * Handles the bridge request that ends a solo game. askInternal first checks that roomManager
 * holds a solo room, then asks electraService to end it. Only after that completes does it notify
 * timedEventDoorUtils and pontusService, and it then answers with JSON null.
 * getJsModuleStreamInternal returns the same script for every bridge version.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.JsonElement
import com.google.gson.JsonNull

import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge.Version
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.pontus.PontusService

import io.reactivex.Single

import java.io.InputStream

class EndSoloGamePlugin(
    context: Context,
    private val roomManager: RoomManager,
    private val pontusService: PontusService,
    private val electraService: ElectraService,
    private val timedEventDoorUtils: TimedEventDoorUtils
) : PluginManager.Plugin("EndSoloGame", context) {

    override fun ask(input: JsonElement?, jsBridgeVersion: Version): Single<JsonElement> {
        return askInternal(input, jsBridgeVersion)
    }

    override fun getJsModuleStream(jsBridgeVersion: Version): InputStream? {
        return getJsModuleStreamInternal(jsBridgeVersion)
    }

    internal fun askInternal(input: JsonElement?, jsBridgeVersion: Version): Single<JsonElement> {
        val currentRoom = roomManager.room

        // A missing room and a non-solo room both fail the returned Single straight away, and no
        // service is called.
        if (currentRoom == null || currentRoom.isSoloRoom == false) {
            return Single.error(Throwable("Room not created or not a solo game"))
        } else {
            return when (jsBridgeVersion) {
                Version.ONE, Version.ONE_POINT_ONE, Version.ONE_POINT_TWO, Version.ONE_POINT_THREE,
                Version.ONE_POINT_FOUR, Version.ONE_POINT_FIVE, Version.ONE_POINT_SIX, Version.TWO,
                Version.TWO_POINT_ONE, Version.TWO_POINT_TWO -> {
                    // The follow-up calls sit in doOnComplete, so they run only when ending the
                    // room succeeds. If endSoloRoom errors, they are skipped and the error reaches
                    // the caller instead of the null reply.
                    electraService.endSoloRoom(currentRoom.roomJid).doOnComplete {
                        timedEventDoorUtils.soloRoomEnded(
                            roomManager.room!!.roomJid
                        )
                        pontusService.postGameCompletionIfFirstSoloGameCompleted(
                            roomManager.game.id,
                            currentRoom.roomJid
                        )
                    }.toSingle<JsonElement> { JsonNull.INSTANCE }
                }
            }
        }
    }

    internal fun getJsModuleStreamInternal(jsBridgeVersion: Version): InputStream {
        // The version argument is ignored, so every listed version loads the same v1 script.
        return context.assets.open("plugins/end_solo_game_plugin_v1.js")
    }

    companion object
}
