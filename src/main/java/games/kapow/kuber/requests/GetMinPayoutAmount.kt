/*
 * Builds an OMS request for the minimum payout amount in one currency code. The guid becomes a Jid
 * on the Kuber domain, and getTo returns its bare form as the address. getPayload wraps the code
 * in a Payload that LoganSquare writes as JSON.
 */
package games.kapow.kuber.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.kuber.KuberClient
import games.kapow.kuber.models.responses.GetMinPayoutAmountResponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class GetMinPayoutAmount(
    guid: String
    , private val currencyCode: String
) : OMSRequest<GetMinPayoutAmount.Payload, GetMinPayoutAmountResponse>(
    GetMinPayoutAmountResponse::class.java, "getMinPayoutAmount") {

    private val target = Jid(guid, KuberClient.DOMAIN, null)

    @JsonObject
    class Payload(
        @field:JsonField var currencyCode: String = ""
    ) : OMSPayload()

    override fun getTo(): String {
        return target.bareJid
    }

    /**
     * A new Payload is made on each call from the stored currencyCode.
     */
    override fun getPayload(): GetMinPayoutAmount.Payload {
        return GetMinPayoutAmount.Payload(currencyCode)
    }

    companion object
}
