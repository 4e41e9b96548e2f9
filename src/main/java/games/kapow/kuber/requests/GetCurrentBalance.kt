/*
 * Builds an OMS request for the current balance in one currency code. The guid becomes a Jid on
 * the Kuber domain, and getTo returns its bare form as the address. getPayload wraps the code in a
 * Payload for LoganSquare to write, and the response type and the name "getCurrentBalance" go to
 * OMSRequest.
 */
package games.kapow.kuber.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.kuber.KuberClient
import games.kapow.kuber.models.responses.GetCurrentBalanceResponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class GetCurrentBalance (
    guid: String
    , private val currencyCode: String
) : OMSRequest<GetCurrentBalance.Payload, GetCurrentBalanceResponse>(
    GetCurrentBalanceResponse::class.java, "getCurrentBalance") {

    /**
     * Built once in the constructor, so getTo gives the same address on every call.
     */
    private val target = Jid (guid, KuberClient.DOMAIN, null)

    @JsonObject
    class Payload (
        @field:JsonField var currencyCode: String = ""
    ) : OMSPayload()

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): GetCurrentBalance.Payload {
        return GetCurrentBalance.Payload(currencyCode)
    }

    companion object
}
