/*
 * Lets a page set a pursuit value for the room's current game and get the stored pursuit back as
 * JSON. ask passes the game id from RoomManager, the name and the value to PursuitService, and
 * turns its answer into a Gson tree. getJsModuleStream serves the script, gated on the same
 * version as ask.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.bluelinelabs.logansquare.LoganSquare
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

/**
 * Sets the value of one of the user's pursuits in the current game, from {"name", "value"}, and
 * answers the stored pursuit. The value is sent to the server by PursuitService.
 */
class UpdatePursuitValuePlugin(
    context: Context,
    private val pursuitService: PursuitService,
    private val roomManager: RoomManager
) : PluginManager.Plugin("UpdatePursuitValue", context) {

    /**
     * Shared by every instance, and used only to build the reply tree.
     */
    companion object {
        private val gson = Gson()
    }

    /**
     * Only TWO_POINT_TWO answers, as for the other pursuit plugins.
     */
    override fun ask(arg: JsonElement?, jsBridgeVersion: Version): Single<JsonElement> = when (jsBridgeVersion) {
        // Every Version is listed without an else, so a new version will not compile until it gets
        // a branch here and in getJsModuleStream.
        Version.ONE,
        Version.ONE_POINT_ONE,
        Version.ONE_POINT_TWO,
        Version.ONE_POINT_THREE,
        Version.ONE_POINT_FOUR,
        Version.ONE_POINT_FIVE,
        Version.ONE_POINT_SIX,
        Version.TWO,
        Version.TWO_POINT_ONE -> Single.error { Throwable("Invalid jsBridge version") }
        // Inside fromCallable, a null or non-object arg becomes an error of the Single rather than
        // a throw from ask.
        Version.TWO_POINT_TWO -> Single.fromCallable { arg!!.asJsonObject }
                .flatMap { update ->
                    val value: Any = LoganSquare.parse(update.get("value").toString(), Any::class.java)
                    // The game id is read from roomManager each time the Single runs, not when the
                    // plugin is made.
                    pursuitService.updateUserPursuitValue(roomManager.game.id, update.get("name").asString, value)
                            .map { gson.toJsonTree(PursuitInfo(it)) }
                            // No stored pursuit of that name
                            .switchIfEmpty(Single.error<JsonElement>(PursuitException()))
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
        Version.TWO_POINT_TWO -> context.assets.open("plugins/update_pursuit_value_plugin_v2.js")
    }
}
