/*
 * Builds a "publishEvents" request that sends a list of MedusaEvent objects to the address made
 * from a guid and MedusaClient.DOMAIN. getTo reads that address's bareJid, and getPayload wraps
 * the events into a new Payload on every call. The LoganSquare mapper in this package then writes
 * that Payload as JSON.
 */
package games.kapow.medusa.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.medusa.MedusaClient
import games.kapow.medusa.models.Properties
import games.kapow.medusa.models.events.MedusaEvent
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.VoidResponse

class PublishEvents(
        guid: String,
        private val events: List<MedusaEvent>
) : OMSRequest<PublishEvents.Payload, VoidResponse>(
        VoidResponse::class.java,
        "publishEvents"
) {

    private val target = Jid(guid, MedusaClient.DOMAIN, null)

    @JsonObject
    class Payload : OMSPayload {
        @JsonField
        var properties: Properties = Properties()

        @JsonField
        var events: MutableList<MutableMap<String, Any?>?> = mutableListOf()

        constructor() : super()

        constructor(
                properties: Properties,
                events: MutableList<MutableMap<String, Any?>?>
        ) : this() {
            this.properties = properties
            this.events = events
        }
    }

    override fun getTo(): String = target.bareJid
    /**
     * Properties is always a fresh default instance here, so nothing set elsewhere is carried
     * over. The events are mapped in list order, one map per event.
     */
    override fun getPayload(): PublishEvents.Payload {
        // Each event's parameters go out as a copy of their own
        return Payload(Properties(), events.map {
            HashMap<String, Any?>(it.parameters)
        }.toMutableList())
    }

    companion object
}
