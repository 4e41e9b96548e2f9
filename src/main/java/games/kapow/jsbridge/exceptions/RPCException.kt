package games.kapow.jsbridge.exceptions

import games.kapow.jsbridge.models.RPCFailureResponse

/**
 * This exception holds a reference to a [RPCFailureResponse].
 */
class RPCException(private val rpcFailureResponse: RPCFailureResponse) : Exception() {

    /**
     * Exposes the wrapped failure so callers can read its status and error.
     */
    fun getRpcFailureResponse(): RPCFailureResponse {
        return rpcFailureResponse
    }
}
