/*
 * Answers a JS bridge request for one pursuit of the current room's game, looked up by the string
 * argument. The version logic matches GetAllPursuitsPlugin: only TWO_POINT_TWO works. For that
 * version, ask looks up the pursuit, wraps it in PursuitInfo, serializes it with Gson and turns it
 * into a Single. A missing pursuit is reported as PursuitException, and other errors pass through
 * unchanged. getJsModuleStream opens the JS module asset that goes with this plugin.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement

import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge.Version
import games.kapow.jsbridge.exceptions.PursuitException
import games.kapow.jsbridge.models.PursuitInfo
import games.kapow.pursuit.PursuitService

import io.reactivex.Single

import java.io.IOException
import java.io.InputStream

class GetPursuitValuePlugin(
    context: Context,
    private val pursuitService: PursuitService,
    private val roomManager: RoomManager
) : PluginManager.Plugin("GetPursuitValue", context) {

    companion object {
        private val gson = Gson()
    }

    override fun ask(arg: JsonElement, jsBridgeVersion: Version): Single<JsonElement> = when (jsBridgeVersion) {
        Version.ONE,
        Version.ONE_POINT_ONE,
        Version.ONE_POINT_TWO,
        Version.ONE_POINT_THREE,
        Version.ONE_POINT_FOUR,
        Version.ONE_POINT_FIVE,
        Version.ONE_POINT_SIX,
        Version.TWO,
        Version.TWO_POINT_ONE -> Single.error { Throwable("Invalid jsBridge version") }
        // Both the argument's string conversion and the game id lookup happen at once when ask
        // runs, so they can fail before any Single exists; the later toSingle turns an empty
        // result into NoSuchElementException.
        Version.TWO_POINT_TWO -> pursuitService.getPursuit(roomManager.game.id, arg.asString)
                .map { PursuitInfo(it) }
                .map { gson.toJsonTree(it) }
                .toSingle()
                .onErrorResumeNext { throwable: Throwable ->
                    // An empty lookup means the pursuit does not exist
                    if (throwable is NoSuchElementException) {
                        // Only the empty-lookup case is turned into PursuitException, so the JS
                        // side can tell a missing pursuit apart from other failures.
                        Single.error<JsonElement>(PursuitException())
                    } else {
                        Single.error<JsonElement>(throwable)
                    }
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
        // Returns null for versions before TWO_POINT_TWO, which have no module for this plugin.
        Version.TWO_POINT_TWO -> context.assets.open("plugins/get_pursuit_value_plugin_v2.js")
    }
}
