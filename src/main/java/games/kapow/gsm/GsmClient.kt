/*
 * Sends a game RPC by wrapping the guid and payload in InvokeRpc and returning
 * OlympusRequestService's Single reply.
 */
package games.kapow.gsm

import games.kapow.config_module.AppConfig
import games.kapow.gsm.models.responses.InvokeRpcResponse
import games.kapow.gsm.requests.InvokeRpc
import games.kapow.stream.OlympusRequestService

import io.reactivex.Single

class GsmClient(
    private val olympusRequestService: OlympusRequestService
) {

    fun invokeRpc(guid: String, rpcPayload: InvokeRpc.Payload): Single<InvokeRpcResponse> {
        return olympusRequestService.sendRequest(InvokeRpc(guid, rpcPayload))
    }

    companion object {
        /**
         * Computed once, on first access to the companion object, by joining two config strings.
         */
        val DOMAIN: String = AppConfig.getS("door.gsm.prefix") + AppConfig.getS("app.domain")
    }
}
