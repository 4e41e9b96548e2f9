/*
 * Thin request layer for Medusa: each method wraps its arguments in a request object and passes it
 * to OlympusRequestService, returning the Single of its response. Publishing uses sendRequestNow,
 * while user-entity updates use sendRequest.
 */
package games.kapow.medusa

import games.kapow.config_module.AppConfig
import games.kapow.medusa.models.events.MedusaEvent
import games.kapow.medusa.requests.PublishEvents
import games.kapow.medusa.requests.UpdateUserEntity
import games.kapow.olympus_commons.oms.VoidResponse
import games.kapow.stream.OlympusRequestService
import io.reactivex.Single

class MedusaClient(private val olympusRequestService: OlympusRequestService) {

    fun publishEventsRequest(userGuid: String, events: List<MedusaEvent>): Single<VoidResponse> {
        return olympusRequestService.sendRequestNow(PublishEvents(userGuid, events))
    }

    fun updateUserEntityRequest(userGuid: String, attributes: Map<String, String>): Single<VoidResponse> {
        return olympusRequestService.sendRequest(UpdateUserEntity(userGuid, attributes))
    }

    companion object {
        /**
         * Built once from two config values, joined with no separator.
         */
        val DOMAIN: String = AppConfig.getS("door.medusa.prefix") + AppConfig.getS("app.domain")
    }
}
