/*
 * Lets game scripts invoke a server RPC through gsmService and reports either "executed" with the
 * result or "scheduled" when the call times out. ask decodes the JSON argument into
 * MethodAndArguments, adds the current game id and room from roomManager, and serializes the
 * outcome with the shared Gson. Versions from ONE_POINT_SIX on get both the call and the JS
 * module; earlier versions get an error and no module. The work runs on jsBridgeExecutor through
 * getScheduler.
 */
package games.kapow.jsbridge.plugins

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import games.kapow.db_stores.models.MatchType
import games.kapow.electra.models.RoomManager
import games.kapow.gsm.GsmService
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.exceptions.RPCException
import games.kapow.jsbridge.models.RPCFailureResponse
import games.kapow.jsbridge.models.RPCSuccessResponse
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeoutException

class RpcInvokeLazilyPlugin(
  context: Context,
  private val roomManager: RoomManager,
  private val gsmService: GsmService,
  private val jsBridgeExecutor: ExecutorService
) : PluginManager.Plugin("RPC_INVOKE_LAZILY", context) {

  override fun ask(arg: JsonElement?, jsBridgeVersion: JsBridge.Version): Single<JsonElement> {
    return when (jsBridgeVersion) {
      // Unsupported versions get an error Single rather than a thrown exception, so the caller
      // sees the failure only on subscription.
      JsBridge.Version.ONE, JsBridge.Version.ONE_POINT_ONE, JsBridge.Version.ONE_POINT_TWO,
      JsBridge.Version.ONE_POINT_THREE, JsBridge.Version.ONE_POINT_FOUR, JsBridge.Version.ONE_POINT_FIVE -> Single.error { Throwable("Invalid jsBridge version") }

      // defer moves parsing and the !! checks into subscription, so a malformed argument becomes
      // an error that onErrorResumeNext wraps as an RPCException.
      JsBridge.Version.ONE_POINT_SIX, JsBridge.Version.TWO, JsBridge.Version.TWO_POINT_ONE,
      JsBridge.Version.TWO_POINT_TWO -> Single.defer {
        val (methodName, args, invokeLazily, stacktrace) = gson.fromJson(
          arg, MethodAndArguments::class.java
        )
        // The room is read once, so the match-type test and the roomJid come from the same
        // snapshot; a null room yields a null jid either way.
        val room = roomManager.room
        gsmService.invokeRpc(
          roomManager.game.id,
          // Solo matches are invoked without a room
          if (room?.matchType != MatchType.SOLO) room?.roomJid else null,
          methodName!!,
          args!!,
          invokeLazily,
          stacktrace!!
        )
      }.map { RPCSuccessResponse("executed", it) }
          .map { gson.toJsonTree(it) }
          .onErrorResumeNext {
            // A timeout counts as success with status "scheduled" and no payload. Any other error
            // is rethrown as an RPCException carrying its message as JSON.
            if (it is TimeoutException) Single.just(gson.toJsonTree(RPCSuccessResponse("scheduled")))
            else Single.error<JsonElement> { RPCException(RPCFailureResponse("executed", gson.toJsonTree(it.message))) }
          }
    }
  }

  @Throws(IOException::class)
  override fun getJsModuleStream(version: JsBridge.Version): InputStream? {
    return when (version) {
      JsBridge.Version.ONE, JsBridge.Version.ONE_POINT_ONE, JsBridge.Version.ONE_POINT_TWO,
      JsBridge.Version.ONE_POINT_THREE, JsBridge.Version.ONE_POINT_FOUR,
      JsBridge.Version.ONE_POINT_FIVE -> null

      JsBridge.Version.ONE_POINT_SIX, JsBridge.Version.TWO, JsBridge.Version.TWO_POINT_ONE,
      JsBridge.Version.TWO_POINT_TWO -> context.assets.open("plugins/rpc_invoke_lazily_plugin.js")
    }
  }

  override fun getScheduler(): Scheduler {
    // Each call wraps the executor in a new Scheduler; the threads remain those of
    // jsBridgeExecutor.
    return Schedulers.from(jsBridgeExecutor)
  }

  /**
   * The JSON keys must match these serialized names exactly; a missing string field reaches a !!
   * in ask and fails the call.
   */
  private data class MethodAndArguments(
    @SerializedName("methodName") val methodName: String?,
    @SerializedName("args") val args: JsonElement?,
    @SerializedName("invokeLazily") val invokeLazily: Boolean,
    @SerializedName("stacktrace") val stacktrace: String?
  )

  companion object {
    /**
     * One Gson instance is shared by all plugin instances and calls; Gson is thread-safe.
     */
    private val gson = Gson()
  }
}
