/*
 * Handles a "LoadRoom" bridge call that lets JavaScript switch the current solo game to another
 * stored room of the same game. ask reads "roomId" from the argument and fetches that room through
 * ElectraService. It checks the room's game id, copies the room into the injected RoomManager and
 * replies with a RoomInfo serialized to JSON. Bridge versions below 1.6 get an error from ask and
 * no JS module from getJsModuleStream.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import games.kapow.db_stores.models.GlobalConstants
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.models.RoomInfo

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.io.IOException
import java.io.InputStream
import java.util.NoSuchElementException

class LoadRoomPlugin(
    context: Context,
    private val roomManager: RoomManager,
    private val electraService: ElectraService
) : PluginManager.Plugin("LoadRoom", context) {
    companion object {
        /**
         * Shared by all instances and used only to serialize the RoomInfo reply.
         */
        private val gson = Gson()
    }

    override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> {
        return when (jsBridgeVersion) {
            JsBridge.Version.ONE,
            JsBridge.Version.ONE_POINT_ONE,
            JsBridge.Version.ONE_POINT_TWO,
            JsBridge.Version.ONE_POINT_THREE,
            JsBridge.Version.ONE_POINT_FOUR,
            JsBridge.Version.ONE_POINT_FIVE -> Single.error { Throwable("Invalid jsBridge version") }
            JsBridge.Version.ONE_POINT_SIX,
            JsBridge.Version.TWO,
            JsBridge.Version.TWO_POINT_ONE,
            JsBridge.Version.TWO_POINT_TWO -> {
                if (roomManager.game.globalConstants.gameType == GlobalConstants.GameType.SOLO) {
                    // Deferring moves the cast, the "roomId" read and the lookup to subscription
                    // time, so a bad argument arrives as an error signal instead of throwing out
                    // of ask.
                    Single.defer {
                        val roomId = (arg as JsonObject).get("roomId").asString
                        electraService.getRoomManagerFor(roomId).toSingle()
                    }
                        .onErrorResumeNext(Function<Throwable, SingleSource<out RoomManager>> { throwable ->
                            if (throwable is NoSuchElementException)
                                // A NoSuchElementException from the lookup is reported as an
                                // unknown roomId; any other error passes through unchanged.
                                Single.error(Throwable("roomId not found"))
                            else
                                Single.error(throwable)
                        })
                        .doOnSuccess { roomManager ->
                            // Only rooms of the current game may be loaded
                            if (roomManager.game.id != this.roomManager.game.id)
                                // A throw inside doOnSuccess becomes an error signal, so the copy
                                // below is skipped for rooms of another game.
                                throw Throwable("Invalid roomId")

                            // Overwrites the injected manager in place; the reply is then built
                            // from the looked-up manager.
                            this.roomManager.copy(roomManager)
                        }
                        .map { RoomInfo(it) }
                        .map { gson.toJsonTree(it) }
                } else {
                    Single.error { Throwable("Only valid for solo games") }
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun getJsModuleStream(version: JsBridge.Version): InputStream? {
        return when (version) {
            JsBridge.Version.ONE,
            JsBridge.Version.ONE_POINT_ONE,
            JsBridge.Version.ONE_POINT_TWO,
            JsBridge.Version.ONE_POINT_THREE,
            JsBridge.Version.ONE_POINT_FOUR,
            JsBridge.Version.ONE_POINT_FIVE -> null
            JsBridge.Version.ONE_POINT_SIX,
            JsBridge.Version.TWO,
            JsBridge.Version.TWO_POINT_ONE,
            JsBridge.Version.TWO_POINT_TWO -> context.assets.open("plugins/load_room_plugin.js")
        }
    }
}
