/*
 * Forwards a remote procedure call from the JS bridge to GsmService. The page's argument is parsed
 * into a method name, arguments and a stacktrace, which are sent with the current game id and, for
 * non-solo rooms, the room jid. The RPC's result is handed back as JSON. The call is refused when
 * StreamService is not ready to send data; otherwise it runs on the JS bridge executor.
 */
package games.kapow.jsbridge.plugins

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import games.kapow.db_stores.models.MatchType
import games.kapow.electra.models.RoomManager
import games.kapow.gsm.GsmService
import games.kapow.jsbridge.JsBridge.Version
import games.kapow.stream.StreamService
import games.kapow.utils.exceptions.NoInternetException

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.InputStream
import java.util.concurrent.ExecutorService

class InvokeRpcPlugin(
    context: Context,
    private val roomManager: RoomManager,
    private val gsmService: GsmService,
    private val jsBridgeExecutor: ExecutorService,
    private val streamService: StreamService
) : PluginManager.Plugin("INVOKE_RPC", context) {

    override fun ask(arg: JsonElement?, jsBridgeVersion: Version): Single<JsonElement> =
        when (jsBridgeVersion) {
            Version.ONE, Version.ONE_POINT_ONE, Version.ONE_POINT_TWO, Version.ONE_POINT_THREE, Version.ONE_POINT_FOUR,
            Version.ONE_POINT_FIVE, Version.ONE_POINT_SIX, Version.TWO, Version.TWO_POINT_ONE, Version.TWO_POINT_TWO -> when {
                // Readiness is checked once, when ask is called. The NoInternetException arrives
                // as the cause of a plain Throwable, not as the error itself.
                !streamService.isReadyToSendData() -> Single.error { Throwable(NoInternetException()) }
                else -> Single.fromCallable {
                    val methodAndArguments = gson.fromJson(arg, MethodAndArguments::class.java)
                    // The room is read when the Single runs, so it reflects roomManager at
                    // subscription time rather than at the ask call.
                    val room = roomManager.room
                    gsmService.invokeRpc(
                        gameId = roomManager.game.id,
                        roomJid = if (room != null && room.matchType != MatchType.SOLO) room.roomJid else null,
                        functionName = methodAndArguments.methodName!!,
                        parameter = methodAndArguments.args!!,
                        stacktrace = methodAndArguments.stacktrace!!
                    ).blockingGet()
                }.subscribeOn(Schedulers.from(jsBridgeExecutor))
            }
        }

    override fun getJsModuleStream(version: Version): InputStream =
        when (version) {
            // Every version loads the same script. Like ask, this exhaustive when must gain any
            // new Version constant.
            Version.ONE, Version.ONE_POINT_ONE, Version.ONE_POINT_TWO, Version.ONE_POINT_THREE, Version.ONE_POINT_FOUR,
            Version.ONE_POINT_FIVE, Version.ONE_POINT_SIX, Version.TWO, Version.TWO_POINT_ONE, Version.TWO_POINT_TWO ->
                context.assets.open("plugins/invoke_rpc_plugin.js")
        }

    companion object {

        private val gson = Gson()
    }

    private data class MethodAndArguments(
        @SerializedName("methodName") val methodName: String?,
        @SerializedName("args") val args: JsonElement?,
        @SerializedName("stacktrace") val stacktrace: String?,
    )
}
