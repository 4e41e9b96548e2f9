/*
 * Payload holding a rate with from and to currency strings; its mapper fills it and then validates
 * it.
 */
package games.kapow.kuber.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class GetConversionRateResponse(
        @JsonField
        var rate: Float? = null,

        @JsonField
        var fromCurrency: String? = null,

        @JsonField
        var toCurrency: String? = null
) : OMSResponsePayload() {
    @OnJsonParseComplete
    override fun validateResponse() {
        // Throws InvalidJsonException when rate is null; both currency fields may stay null.
        rate ?: throw InvalidJsonException("rate is null")
    }
}
