/*
 * Serves the JS bridge's request for every non-currency pursuit of the current room's game. Only
 * bridge version TWO_POINT_TWO is handled: ask builds a Single that fetches the pursuits, wraps
 * each in PursuitInfo, gathers them into one list and turns that list into a JSON tree. For the
 * same version, getJsModuleStream opens the JS module asset. Every earlier version gets an error
 * Single from ask and null from getJsModuleStream.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement

import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge.Version
import games.kapow.jsbridge.models.PursuitInfo
import games.kapow.pursuit.PursuitService

import io.reactivex.Single

import java.io.IOException
import java.io.InputStream

class GetAllPursuitsPlugin(
    context: Context,
    private val pursuitService: PursuitService,
    private val roomManager: RoomManager
) : PluginManager.Plugin("GetAllPursuits", context) {

    companion object {
        /**
         * One Gson in the companion is shared by every instance of this plugin.
         */
        private val gson = Gson()
    }

    override fun ask(
        arg: JsonElement?,
        jsBridgeVersion: Version
    ): Single<JsonElement> = when (jsBridgeVersion) {
        Version.ONE,
        Version.ONE_POINT_ONE,
        Version.ONE_POINT_TWO,
        Version.ONE_POINT_THREE,
        Version.ONE_POINT_FOUR,
        Version.ONE_POINT_FIVE,
        Version.ONE_POINT_SIX,
        Version.TWO,
        Version.TWO_POINT_ONE -> Single.error { Throwable("Invalid jsBridge version") }
        Version.TWO_POINT_TWO -> {
            // The game id is read when ask runs, not when the Single is subscribed; toList waits
            // for every pursuit, so no pursuits yields an empty JSON array.
            pursuitService.getAllNonCurrencyPursuits(roomManager.game.id)
                    .map { PursuitInfo(it) }
                    .toList()
                    .map { gson.toJsonTree(it) }
        }
    }

    @Throws(IOException::class)
    override fun getJsModuleStream(jsBridgeVersion: Version): InputStream? = when (jsBridgeVersion) {
        Version.ONE,
        Version.ONE_POINT_ONE,
        Version.ONE_POINT_TWO,
        Version.ONE_POINT_THREE,
        Version.ONE_POINT_FOUR,
        Version.ONE_POINT_FIVE,
        Version.ONE_POINT_SIX,
        Version.TWO,
        Version.TWO_POINT_ONE -> null
        // Opening fails with IOException if the asset is absent; the caller reads the returned
        // stream.
        Version.TWO_POINT_TWO -> context.assets.open("plugins/get_all_pursuits_plugin_v2.js")
    }
}
