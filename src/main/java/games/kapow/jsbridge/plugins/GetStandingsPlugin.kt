/*
 * Answers the JS bridge's "GetStandings" request. For bridge versions TWO and later it parses the
 * JSON argument, resolves the board through RoomManager, fetches a page of standings from
 * KratosService, and returns them as a JSON array of StandingInfo. Versions before TWO get an
 * error from ask and no JS module. Both when blocks are exhaustive expressions over the same
 * version groups, so a new Version constant must be placed in each.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement

import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge.Version
import games.kapow.jsbridge.models.StandingInfo
import games.kapow.kratos.KratosService
import games.kapow.kratos.models.Filter

import io.reactivex.Observable
import io.reactivex.Single

import java.io.InputStream
import java.util.concurrent.Callable

class GetStandingsPlugin(
    context: Context,
    private val kratosService: KratosService,
    private val roomManager: RoomManager
) : PluginManager.Plugin(
    "GetStandings",
    context
) {

    companion object {
        private val gson = Gson()
    }

    override fun ask(arg: JsonElement, jsBridgeVersion: Version): Single<JsonElement> {
        val single: Single<List<StandingInfo>> =
            when (jsBridgeVersion) {
                Version.ONE,
                Version.ONE_POINT_ONE,
                Version.ONE_POINT_TWO,
                Version.ONE_POINT_THREE,
                Version.ONE_POINT_FOUR,
                Version.ONE_POINT_FIVE,
                Version.ONE_POINT_SIX -> Single.error(Callable { Throwable("Invalid jsBridge version") })

                // Single.defer postpones parsing until subscription, so exceptions from the !!
                // checks or the count limit reach the caller as the Single's error instead of
                // escaping ask.
                Version.TWO,
                Version.TWO_POINT_ONE,
                Version.TWO_POINT_TWO -> Single.defer { parseArgumentsAndReturnStandings(arg) }

            }

        // The StandingInfo list is serialized with the shared Gson instance into a JSON array.
        return single.map { gson.toJsonTree(it) }
    }

    override fun getJsModuleStream(jsBridgeVersion: Version): InputStream? {
        return when (jsBridgeVersion) {
            Version.ONE,
            Version.ONE_POINT_ONE,
            Version.ONE_POINT_TWO,
            Version.ONE_POINT_THREE,
            Version.ONE_POINT_FOUR,
            Version.ONE_POINT_FIVE,
            Version.ONE_POINT_SIX -> null

            Version.TWO,
            Version.TWO_POINT_ONE,
            Version.TWO_POINT_TWO -> context.assets.open("plugins/get_standings_plugin_v2.js")

        }
    }

    private fun parseArgumentsAndReturnStandings(arg: JsonElement): Single<List<StandingInfo>> {
        val standingParameters = gson.fromJson(arg, StandingParameters::class.java)

        // A metric, interval or audience missing from the argument stays null here, and !! throws
        // a NullPointerException that defer turns into an error.
        val board = roomManager.findBoard(standingParameters.metric!!, standingParameters.interval!!)
        val filter = Filter.parseAudience(standingParameters.audience!!)

        // A count of 51 or more is rejected. A null count skips this check and later defaults to
        // 10. Zero or negative values are not checked.
        standingParameters.count?.let {
            if (it > 50) {
                throw RuntimeException("`count` should be less than or equal to 50")
            }
        }

        return kratosService.fetchStandings(
            gameId = roomManager.game.id,
            boardId = board.boardId,
            filter = filter,
            startIndex = standingParameters.startIndex,
            count = standingParameters.count ?: 10
        )
            .flatMapObservable { Observable.fromIterable(it.standings) }
            .map { StandingInfo(it) }
            .toList()
    }

    /**
     * Gson fills this from the bridge argument. A missing startIndex stays 0.
     */
    private data class StandingParameters(
        val metric: String? = null,
        val interval: String? = null,
        val audience: String? = null,
        val startIndex: Int = 0,
        val count: Int? = null
    )
}
