/*
 * Wraps the presence request calls and forwards presence pushes that arrive on the transport. Each
 * request method builds a request object and hands it to the request service, which returns a
 * Single of the typed response. Pushes go the other way: they pass from the JSON listener
 * registered at construction to whichever single listener is currently set.
 */
package games.kapow.presence

import games.kapow.config_module.AppConfig
import games.kapow.door.TransportService
import games.kapow.olympus_commons.oms.VoidResponse
import games.kapow.presence.models.pushes.PresencePush
import games.kapow.presence.models.responses.FriendsPresenceResponse
import games.kapow.presence.models.responses.GetOnlineProfilesResponse
import games.kapow.presence.models.responses.PresenceResponse
import games.kapow.presence.requests.GetFriendsPresence
import games.kapow.presence.requests.GetOnlineProfiles
import games.kapow.presence.requests.Heartbeat
import games.kapow.stream.OlympusRequestService
import io.reactivex.Single
import olympus.clients.commons.door.DoorEnvelopeType
import org.json.JSONObject
import to.talk.droid.json.util.JsonParser

class PresenceClient(
        private val olympusRequestService: OlympusRequestService,
        transportService: TransportService
) {
    /**
     * Only one listener is held, so assigning a new one replaces the previous one; while it is
     * null, incoming pushes are parsed and then dropped.
     */
    var listener: PresencePushListener? = null

    init {
        transportService.addJsonListener(object : TransportService.IJsonListener {
            override fun onJsonReceived(jsonObject: JSONObject, type: DoorEnvelopeType) {
                // Other envelope types are ignored, and a push that fails to deserialize is
                // skipped by the null return below.
                if (type == DoorEnvelopeType.O_MESSAGE) {
                    val message = JsonParser.deserialize(jsonObject.toString(), PresencePush::class.java).orNull()
                            ?: return

                    listener?.onReceivePresenceNotification(message.payloads?.presenceNotification?.friendsPresence!!)
                }
            }
        })
    }

    fun sendHeartbeat(guid: String): Single<VoidResponse> {
        return olympusRequestService.sendRequest<VoidResponse>(Heartbeat(guid = guid))
    }

    fun getFriendsPresence(guid: String, timestamp: Long): Single<FriendsPresenceResponse> {
        return olympusRequestService.sendRequest<FriendsPresenceResponse>(GetFriendsPresence(guid, timestamp))
    }

    fun getOnlineProfiles(guid: String, count: Int): Single<GetOnlineProfilesResponse> {
        return olympusRequestService.sendRequest<GetOnlineProfilesResponse>(GetOnlineProfiles(guid = guid, count = count))
    }

    companion object {

        /**
         * Built once, on first use of the companion, by joining the presence prefix and the app
         * domain from config.
         */
        val DOMAIN = AppConfig.getS("door.presence.prefix") + AppConfig.getS("app.domain")
    }

    interface PresencePushListener {
        fun onReceivePresenceNotification(presenceNotification: List<PresenceResponse>)
    }
}
