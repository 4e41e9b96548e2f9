/*
 * Builds a postGameCompletion request that sends a game id and room address to the server address
 * for a user guid. It does not decode a reply.
 */
package games.kapow.pontus.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.common.base.Optional
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse
import games.kapow.olympus_commons.oms.VoidResponse
import games.kapow.pontus.PontusClient

class PostGameCompletion(guid: String, private val gameId: String, private val roomJid: String) :
        OMSRequest<PostGameCompletion.Payload, VoidResponse>(VoidResponse::class.java, "postGameCompletion") {

    /**
     * The address is the guid on PontusClient.DOMAIN with no resource, and getTo sends to its bare
     * form.
     */
    private val target = Jid(guid, PontusClient.DOMAIN, null)

    override fun getTo(): String {
        return target.getBareJid()
    }

    override fun getPayload(): Payload {
        return Payload(gameId, roomJid)
    }

    /**
     * Whatever the server returns, including null, the result is always a present, fresh
     * VoidResponse.
     */
    override fun processFinalResponse(omsResponse: OMSResponse?): Optional<VoidResponse> {
        return Optional.fromNullable(VoidResponse())
    }

    /**
     * Both fields default to empty strings so the mapper can create the instance before filling
     * it.
     */
    @JsonObject
    class Payload(@field:JsonField var gameId: String = "", @field:JsonField var roomJid: String = "") : OMSPayload()

    companion object
}
