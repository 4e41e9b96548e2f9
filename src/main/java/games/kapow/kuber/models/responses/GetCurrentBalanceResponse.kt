/*
 * Balance payload with available and locked amounts plus a currency string; its mapper fills it
 * and then validates it.
 */
package games.kapow.kuber.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class GetCurrentBalanceResponse(
        @JsonField
        var availableBalance: Double? = null,

        @JsonField
        var lockedAmount: Double? = null,

        @JsonField
        var currencyCode: String? = null
) : OMSResponsePayload() {
    @OnJsonParseComplete
    override fun validateResponse() {
        // Only availableBalance is required; lockedAmount and currencyCode may remain null without
        // failing the parse.
        availableBalance ?: throw InvalidJsonException("availableBalance is null")
    }
}
