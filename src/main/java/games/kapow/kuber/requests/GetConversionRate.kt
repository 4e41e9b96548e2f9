/*
 * Builds an OMS request for the conversion rate between two currency codes. The guid becomes a Jid
 * on the Kuber domain, and getTo returns its bare form as the address. getPayload wraps both codes
 * in a Payload that LoganSquare writes as JSON.
 */
package games.kapow.kuber.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.kuber.KuberClient
import games.kapow.kuber.models.responses.GetConversionRateResponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class GetConversionRate(
    guid: String
    , private val fromCurrency: String
    , private val toCurrency: String
) : OMSRequest<GetConversionRate.Payload, GetConversionRateResponse>(
    GetConversionRateResponse::class.java, "getConversionRate") {

    /**
     * Built once in the constructor, so every call to getTo returns the same address.
     */
    private val target = Jid(guid, KuberClient.DOMAIN, null)

    @JsonObject
    class Payload(
        @field:JsonField var fromCurrency: String = ""
        , @field:JsonField var toCurrency: String = ""
    ) : OMSPayload()

    override fun getTo(): String {
        return target.bareJid
    }

    /**
     * Each call builds a new Payload from the stored codes, so editing a returned Payload leaves
     * the request unchanged.
     */
    override fun getPayload(): GetConversionRate.Payload {
        return GetConversionRate.Payload(fromCurrency, toCurrency)
    }

    companion object
}
