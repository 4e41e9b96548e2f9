/*
 * A success reply: a status string, a JSON result that defaults to null, and named status values.
 */
package games.kapow.jsbridge.models

import com.google.gson.JsonElement

data class RPCSuccessResponse(
        val status: String,
        val result: JsonElement? = null
) {
    companion object {
        const val statusExecuted = "executed"
        @Suppress("unused") const val statusScheduled = "scheduled"
    }
}
