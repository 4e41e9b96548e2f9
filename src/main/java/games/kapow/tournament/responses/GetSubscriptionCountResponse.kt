package games.kapow.tournament.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The number of players who have joined a tournament. A missing count reads as 0.
 */
@JsonObject
data class GetSubscriptionCountResponse(
        @JsonField var subscriptionCount: Int = 0
) : OMSResponsePayload()
