/*
 * Listens on the transport for JSON envelopes and, when an O_MESSAGE parses as a roster
 * notification whose event type is ROSTER_UPDATE, posts that event on the event bus; it also sends
 * GetFriends requests through the request service. The companion's init registers the EventType
 * enum converter when the class is first loaded, which happens before any instance can attach its
 * listener and parse pushes.
 */
package games.kapow.roster

import games.kapow.config_module.AppConfig
import games.kapow.door.TransportService
import games.kapow.roster.models.EventType
import games.kapow.roster.models.FragmentMarkerResponse
import games.kapow.roster.models.RosterNotification
import games.kapow.roster.requests.GetFriends
import games.kapow.stream.OlympusRequestService
import games.kapow.utils.event.EventBus
import io.reactivex.Single
import olympus.clients.commons.door.DoorEnvelopeType
import org.json.JSONObject
import to.talk.droid.json.util.JsonParser
import to.talk.droid.json.util.TypeRegistrar
import to.talk.logging.LoggerFactory

class RosterClient(private val olympusRequestService: OlympusRequestService,
                   private val eventBus: EventBus,
                   private val guid: String,
                   transportService: TransportService) {

    init {
        transportService.addJsonListener(object : TransportService.IJsonListener {
            override fun onJsonReceived(jsonObject: JSONObject, type: DoorEnvelopeType) {
                // Other envelope types are ignored, so only O_MESSAGE payloads are ever parsed as
                // roster pushes.
                if (type === DoorEnvelopeType.O_MESSAGE) {
                    fireEventIfRosterPushMessage(jsonObject)
                }
            }
        })

    }

    fun getFriends(timestamp: Long, forceFetch: Boolean): Single<FragmentMarkerResponse> {
        return olympusRequestService.sendRequest(GetFriends(guid, timestamp, forceFetch))
    }

    private fun fireEventIfRosterPushMessage(jsonObject: JSONObject) {
        // An unparseable message gives null and is dropped without an event.
        val rosterPush = JsonParser.deserialize(jsonObject.toString(), RosterNotification::class.java).orNull()
        if (rosterPush != null &&
                rosterPush.payloads?.rosterNotification?.eventType === EventType.ROSTER_UPDATE) {
            logger.debug("Firing roster update event")
            eventBus.post(EventType.ROSTER_UPDATE)
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(RosterClient::class.java.simpleName)

        init {
            TypeRegistrar.registerEnumTypeConverter(EventType::class.java)
        }

        /**
         * Config prefix followed by the app domain, joined with no separator.
         */
        val DOMAIN = AppConfig.getS("door.roster.prefix") + AppConfig.getS("app.domain")
    }

}
