/*
 * Sends a "heartbeat" request with an empty OMSPayload to the bare JID formed from the guid and
 * the presence domain, typed to expect a VoidResponse.
 */
package games.kapow.presence.requests

import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.VoidResponse
import games.kapow.presence.PresenceClient

class Heartbeat(guid: String) :
    OMSRequest<OMSPayload, VoidResponse>(VoidResponse::class.java, "heartbeat")
{
    private val target = Jid(guid, PresenceClient.DOMAIN, null)

    override fun getTo(): String {
        return target.bareJid
    }


    override fun getPayload(): OMSPayload {
        return OMSPayload()
    }

    companion object
}
