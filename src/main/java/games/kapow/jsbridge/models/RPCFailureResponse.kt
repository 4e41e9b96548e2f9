/*
 * A failure reply: a status string, an optional JSON error and named status values.
 */
package games.kapow.jsbridge.models

import com.google.gson.JsonElement

data class RPCFailureResponse(
    val status: String,
    val error: JsonElement?
) {
    companion object {
        const val statusExecuted = "executed"
        @Suppress("unused") const val statusUndefined = "undefined"
    }
}
