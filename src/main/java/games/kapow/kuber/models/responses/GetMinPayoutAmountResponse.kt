package games.kapow.kuber.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The smallest balance, in the asked currency, that can be cashed out.
 */
@JsonObject
data class GetMinPayoutAmountResponse(
        @JsonField
        var minPayoutAmount: Double = 0.0
) : OMSResponsePayload()
