/*
 * Sends a game's remote function call through GsmClient, tags it with integrity flags and device
 * info, and parses the string reply leniently into a Gson JsonElement. A lazy call fails at once
 * with TimeoutException when StreamService is not ready. Failures from lazy calls and from queued
 * resends, except OMSErrorException, are stored in GsmKvStore. Each time the stream's readiness
 * observable emits true, the stored payloads are dequeued and resent. Logout clears the store.
 */
package games.kapow.gsm

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

import games.kapow.gsm.models.Validation
import games.kapow.gsm.models.responses.InvokeRpcResponse
import games.kapow.gsm.requests.InvokeRpc
import games.kapow.heracles.GameDownloadService
import games.kapow.heracles.HeraclesService
import games.kapow.olympus_commons.exceptions.OMSErrorException
import games.kapow.stream.StreamService
import games.kapow.utils.DeviceInfo
import games.kapow.utils.FileIOUtils
import games.kapow.utils.RootUtils

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeoutException

import to.talk.logging.LoggerFactory

class GsmService(
    private val gsmKvStore: GsmKvStore,
    private val gsmClient: GsmClient,
    private val heraclesService: HeraclesService,
    private val context: Context,
    private val guid: String,
    private val streamService: StreamService
) {
    /**
     * Only true readiness values trigger a drain, and each drain runs on the single-thread
     * scheduler, so drains never overlap one another.
     */
    init {
        streamService.dataReadinessObservable
            .filter { it }
            .observeOn(Schedulers.single())
            .subscribe {
                sendQueuedRPCPackets()
            }
    }

    /**
     * The eager path calls the client directly, and its errors are never queued. The lazy path
     * goes through invokeRPCLazily, which queues a failed payload and still passes the error on.
     * Either reply is parsed on the computation scheduler.
     */
    fun invokeRpc(gameId: String,
                  roomJid: String?,
                  functionName: String,
                  parameter: JsonElement,
                  invokeLazily: Boolean = false,
                  stacktrace: String): Single<JsonElement> {
        // Runs when invokeRpc is called, not on subscription. Because it blocks on the game
        // lookup, a lookup error is thrown out of invokeRpc rather than emitted by the Single.
        val validation = createValidationsList(gameId, stacktrace)

        val rpcPayload = InvokeRpc.Payload(gameId, roomJid, functionName, parameter.toString(), validation, DeviceInfo.getDeviceInfo())

        return (
            if (invokeLazily) invokeRPCLazily(rpcPayload) else gsmClient.invokeRpc(guid, rpcPayload)
        )
            .observeOn(Schedulers.computation())
            .flatMap { (response) ->
                val gson = GsonBuilder().setLenient().create()
                Single.just(gson.fromJson(response, JsonElement::class.java))
            }
    }

    /**
     * Clears the store that holds the queued payloads.
     */
    fun doOnLogout() = gsmKvStore.clear()

    /**
     * Flags are added in the order ROOT, MODIFIED, CONSOLE. For example, a rooted device with
     * untouched files and a stacktrace lacking the loopback host yields ["ROOT", "CONSOLE"].
     */
    private fun createValidationsList(gameId: String, stacktrace: String): List<String> {
        val validation = ArrayList<String>()

        if (RootUtils.isDeviceRooted(context)) {
            validation.add(Validation.ROOT.name)
        }

        // blockingGet holds the calling thread until the game is available.
        val game = heraclesService.getOrFetchGame(gameId).blockingGet()
        val gameDirectoryPath = GameDownloadService.getGameDirectoryPath(context, gameId)
        // The flag is set only when the files are strictly newer. For example, a stored 1000
        // against 1500 on disk adds MODIFIED, while equal timestamps do not.
        if (game.lastModifiedTimestamp < FileIOUtils.getFileOrDirectoryLastModifiedTimestamp(gameDirectoryPath)) {
            validation.add(Validation.MODIFIED.name)
        }

        // CONSOLE is flagged when the stacktrace doesn't mention the loopback host
        val loopbackHost = "http://127.0.0.1"
        if (!stacktrace.contains(loopbackHost)) {
            validation.add(Validation.CONSOLE.name)
        }

        return validation
    }

    /**
     * Each send is subscribed and not awaited, so the loop ends as soon as the store returns null.
     * A failed send goes back into the store through handleRpcError.
     */
    private fun sendQueuedRPCPackets() {
        var rpcPayload = gsmKvStore.dequeueAndReturnPayload()

        while (rpcPayload != null) {
            val payload = rpcPayload
            gsmClient.invokeRpc(guid, payload)
                .subscribe(
                    { logger.debug("Sent successfully: $payload") },
                    { throwable -> handleRpcError(payload, throwable) }
                )
            rpcPayload = gsmKvStore.dequeueAndReturnPayload()
        }
    }

    private fun invokeRPCLazily(rpcPayload: InvokeRpc.Payload): Single<InvokeRpcResponse> {
        // The error is produced lazily by the supplier. handleRpcError then queues the payload
        // until the next readiness drain.
        val invokeRpcSingle = if (!streamService.isReadyToSendData)
            Single.error<InvokeRpcResponse> { TimeoutException() }
        else
            gsmClient.invokeRpc(guid, rpcPayload)

        // doOnError only adds the queuing side effect, so the caller still receives the error.
        return invokeRpcSingle.doOnError { throwable -> handleRpcError(rpcPayload, throwable) }
    }

    private fun handleRpcError(rpcPayload: InvokeRpc.Payload, throwable: Throwable) {
        logger.error("Failed to send RPC Packet: $rpcPayload with error: $throwable")

        // An OMSErrorException is logged but dropped. Any other throwable, including
        // TimeoutException, puts the payload back in the queue.
        if (throwable !is OMSErrorException) {
            gsmKvStore.enqueuePayload(rpcPayload)
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(GsmService::class.java.simpleName)
    }
}
