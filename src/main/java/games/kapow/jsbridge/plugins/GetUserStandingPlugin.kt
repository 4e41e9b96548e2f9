/*
 * Answers the bridge's GetUserStanding request with the current player's standing on one game
 * board. Versions before TWO get an error Single and no script. For TWO and later, ask defers
 * parseArgumentsAndReturnStanding until subscription and then turns its StandingInfo into a JSON
 * tree with the shared Gson. That method reads metric, interval and audience from the argument and
 * picks the board through roomManager. It then asks kratosService for the standings of this
 * plugin's jid in the room's game.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement

import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.models.StandingInfo
import games.kapow.kratos.KratosService
import games.kapow.kratos.models.Filter
import games.kapow.olympus_commons.businessObjects.Jid

import io.reactivex.Single

import java.io.IOException
import java.io.InputStream

class GetUserStandingPlugin(
    context: Context,
    private val jid: Jid,
    private val kratosService: KratosService,
    private val roomManager: RoomManager
) : PluginManager.Plugin("GetUserStanding", context) {
    companion object {
        /**
         * One Gson instance is shared by every instance of this plugin, both for decoding
         * arguments and for encoding results.
         */
        private val gson: Gson = Gson()
    }

    override fun ask(arg: JsonElement, jsBridgeVersion: JsBridge.Version): Single<JsonElement> {
        return when (jsBridgeVersion) {
            JsBridge.Version.ONE,
            JsBridge.Version.ONE_POINT_ONE,
            JsBridge.Version.ONE_POINT_TWO,
            JsBridge.Version.ONE_POINT_THREE,
            JsBridge.Version.ONE_POINT_FOUR,
            JsBridge.Version.ONE_POINT_FIVE,
            JsBridge.Version.ONE_POINT_SIX -> Single.error<StandingInfo> { Throwable("Invalid jsBridge version") }
            // Deferring runs parsing and the board lookup once per subscription. An exception
            // thrown there, such as from a missing key, then reaches the subscriber as an error
            // instead of escaping ask.
            JsBridge.Version.TWO,
            JsBridge.Version.TWO_POINT_ONE,
            JsBridge.Version.TWO_POINT_TWO ->
                Single
                    .defer { parseArgumentsAndReturnStanding(arg) }
        }.map { standing -> gson.toJsonTree(standing) }
    }

    @Throws(IOException::class)
    override fun getJsModuleStream(jsBridgeVersion: JsBridge.Version): InputStream? {
        // Returns null for exactly the versions that ask rejects, so no script is served where the
        // native side would fail. Opening the asset may throw IOException.
        return when (jsBridgeVersion) {
            JsBridge.Version.ONE,
            JsBridge.Version.ONE_POINT_ONE,
            JsBridge.Version.ONE_POINT_TWO,
            JsBridge.Version.ONE_POINT_THREE,
            JsBridge.Version.ONE_POINT_FOUR,
            JsBridge.Version.ONE_POINT_FIVE,
            JsBridge.Version.ONE_POINT_SIX -> null
            JsBridge.Version.TWO,
            JsBridge.Version.TWO_POINT_ONE,
            JsBridge.Version.TWO_POINT_TWO ->
                context.assets.open("plugins/get_user_standing_plugin_v2.js")
        }
    }

    private fun parseArgumentsAndReturnStanding(arg: JsonElement): Single<StandingInfo> {
        // A key missing from the argument fails the call.
        val standingParameters = gson.fromJson(arg, StandingParameters::class.java)
        val board = roomManager.findBoard(metric = standingParameters.metric!!, interval = standingParameters.interval!!)
        val filter: Filter = Filter.parseAudience(standingParameters.audience!!)
        return kratosService.fetchStandingsOfPlayer(
            gameId = roomManager.game.id,
            boardId = board.boardId,
            filter = filter,
            playerJid = jid.bareJid
        )
            .map { StandingInfo(it) }
    }

    /**
     * The fields are nullable because Gson leaves absent keys as null. The non-null assertions in
     * parseArgumentsAndReturnStanding then turn such a key into an error.
     */
    private data class StandingParameters(
        val metric: String?,
        val interval: String?,
        val audience: String?
    )
}
