/*
 * Builds a getPontusConstants request for a user guid that sends a single currency code. It
 * expects a PontusConstantsResponse back, which carries the referral credit. The address and
 * payload come from the two overrides.
 */
package games.kapow.pontus.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.pontus.PontusClient
import games.kapow.pontus.models.PontusConstantsResponse

class GetPontusConstants(guid: String, private val currencyCode: String) :
        OMSRequest<GetPontusConstants.Payload, PontusConstantsResponse>(PontusConstantsResponse::class.java, "getPontusConstants") {

    /**
     * The address is the guid on PontusClient.DOMAIN with no resource, and getTo sends to its bare
     * form.
     */
    private val target = Jid(guid, PontusClient.DOMAIN, null)

    override fun getTo(): String {
        return target.getBareJid()
    }

    override fun getPayload(): Payload {
        return Payload(currencyCode)
    }

    /**
     * On the wire the field is named currency, although the request takes it as currencyCode.
     */
    @JsonObject
    class Payload(@field:JsonField var currency: String = "") : OMSPayload()

    companion object
}
