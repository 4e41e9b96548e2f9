package games.kapow.gsm.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The answer of a game's server function: the JSON text of what it returned, handed to the game
 * as it is.
 */
@JsonObject
data class InvokeRpcResponse(
        @JsonField var response: String? = null
) : OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (response == null) throw InvalidJsonException("response is null")
    }
}
