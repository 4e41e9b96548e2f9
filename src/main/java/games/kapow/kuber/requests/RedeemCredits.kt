/*
 * Builds an OMS request to redeem credits. It carries amount, currency code, mode, creditTo and
 * entityId as strings, unchecked. The guid becomes a Jid on the Kuber domain, and getTo returns
 * its bare form as the address. getPayload copies the five strings into a new Payload for
 * LoganSquare.
 */
package games.kapow.kuber.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.kuber.KuberClient
import games.kapow.kuber.models.responses.RedeemCreditsResponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class RedeemCredits(
    guid: String
    , private val amount: String
    , private val currencyCode: String
    , private val mode: String
    , private val creditTo: String
    , private val entityId: String
) : OMSRequest<RedeemCredits.Payload, RedeemCreditsResponse>(
    RedeemCreditsResponse::class.java, "redeemCredits") {

    /**
     * Built once per request, so getTo returns the same address on every call.
     */
    private val target = Jid(guid, KuberClient.DOMAIN, null)

    @JsonObject
    class Payload(
        @field:JsonField var amount: String = ""
        , @field:JsonField var currencyCode: String = ""
        , @field:JsonField var mode: String = ""
        , @field:JsonField var creditTo: String = ""
        , @field:JsonField var entityId: String = ""
    ) : OMSPayload()

    override fun getTo(): String {
        return target.bareJid
    }

    /**
     * Arguments follow the Payload constructor order, so swapping two of them here would swap
     * their JSON values without any error.
     */
    override fun getPayload(): RedeemCredits.Payload {
        return RedeemCredits.Payload(amount, currencyCode, mode, creditTo, entityId)
    }

    companion object
}
