/*
 * An OMS request called getOnlineProfiles, sent to the bare JID built from guid on the presence
 * domain, with count in its payload and its reply read as GetOnlineProfilesResponse.
 */
package games.kapow.presence.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.presence.PresenceClient
import games.kapow.presence.models.responses.GetOnlineProfilesResponse

/**
 * Asks for up to count profiles of players who are online now.
 */
class GetOnlineProfiles(guid: String, private val count: Int) :
    OMSRequest<GetOnlineProfiles.Payload, GetOnlineProfilesResponse>(
        GetOnlineProfilesResponse::class.java, "getOnlineProfiles")
{
    private val target = Jid(guid, PresenceClient.DOMAIN, null)

    override fun getTo(): String {
        return target.bareJid
    }

    /**
     * A new Payload is made on each call from the count fixed at construction.
     */
    override fun getPayload(): Payload {
        return Payload(count)
    }

    @JsonObject
    class Payload(@JsonField var count: Int = 0) : OMSPayload()

    companion object
}
