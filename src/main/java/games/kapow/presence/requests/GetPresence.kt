/*
 * Builds a presence lookup for one friend that expects a PresenceResponse. The payload carries
 * friendJid as jid, and the request goes to the bare form of target.
 */
package games.kapow.presence.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.presence.models.responses.PresenceResponse

class GetPresence protected constructor() :
    OMSRequest<GetPresence.Payload, PresenceResponse>(null, null)
{
    /**
     * Both lateinit fields must be assigned before getTo or getPayload is called, because reading
     * either one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var target: Jid
    private lateinit var friendJid: String

    override fun getTo(): String {
        return target.bareJid
    }


    override fun getPayload(): Payload {
        return Payload(
            friendJid
        )
    }


    @JsonObject
    class Payload(@JsonField var jid: String = "") : OMSPayload()

    companion object
}
