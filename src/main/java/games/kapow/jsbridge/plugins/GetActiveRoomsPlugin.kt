/*
 * Answers the bridge query for the current game's active rooms. From version 1.6 on, askInternal
 * fetches the rooms for roomManager.game from electraService, wraps each one in RoomInfo and
 * returns the list as a JSON array built by the shared Gson. Older versions get an error from ask
 * and no script from getJsModuleStream. Both methods split the versions at the same point, so a
 * version is given the script only if it can also answer the query.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement

import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge.Version
import games.kapow.jsbridge.models.RoomInfo

import io.reactivex.Observable
import io.reactivex.Single

import java.io.InputStream

class GetActiveRoomsPlugin(
    context: Context,
    private val roomManager: RoomManager,
    private val electraService: ElectraService
) : PluginManager.Plugin("GetActiveRooms", context) {

    override fun ask(input: JsonElement?, jsBridgeVersion: Version): Single<JsonElement> {
        return askInternal(input, jsBridgeVersion)
    }

    override fun getJsModuleStream(jsBridgeVersion: Version): InputStream? {
        return getJsModuleStreamInternal(jsBridgeVersion)
    }

    internal fun askInternal(input: JsonElement?, jsBridgeVersion: Version): Single<JsonElement> {
        return when (jsBridgeVersion) {
            Version.ONE, Version.ONE_POINT_ONE, Version.ONE_POINT_TWO, Version.ONE_POINT_THREE,
            Version.ONE_POINT_FOUR, Version.ONE_POINT_FIVE ->
                Single.error<JsonElement> { Throwable("Invalid jsBridge version") }

            Version.ONE_POINT_SIX, Version.TWO, Version.TWO_POINT_ONE, Version.TWO_POINT_TWO -> {
                // The list is flattened into single rooms, each is mapped to RoomInfo, and the
                // results are collected back into a list. For example, two rooms become a JSON
                // array of two objects, and an empty result becomes an empty array.
                electraService.getActiveRoomsForGame(roomManager.game).toObservable()
                    .flatMap { Observable.fromIterable(it) }
                    .map { RoomInfo(it) }
                    .toList()
                    .map { gson.toJsonTree(it) }
            }
        }
    }

    internal fun getJsModuleStreamInternal(jsBridgeVersion: Version): InputStream? {
        return when (jsBridgeVersion) {
            Version.ONE, Version.ONE_POINT_ONE, Version.ONE_POINT_TWO, Version.ONE_POINT_THREE,
            Version.ONE_POINT_FOUR, Version.ONE_POINT_FIVE -> null

            Version.ONE_POINT_SIX, Version.TWO, Version.TWO_POINT_ONE, Version.TWO_POINT_TWO ->
                context.assets.open("plugins/get_active_rooms_plugin.js")
        }
    }

    companion object {
        /**
         * A single Gson instance is shared by every instance of the plugin.
         */
        private val gson = Gson()
    }
}
