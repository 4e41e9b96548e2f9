/*
 * Sends one event immediately, with no queue. It stamps the event with the current network type
 * and carrier, the common Properties map and the guid if known, then publishes its parameters on
 * the io scheduler. The outcome is only logged, so a failed event is lost.
 */
package games.kapow.medusa

import games.kapow.medusa.models.Properties
import games.kapow.medusa.models.events.MedusaEvent
import games.kapow.utils.network.NetworkUtils
import io.reactivex.schedulers.Schedulers
import to.talk.logging.LoggerFactory

class MedusaProteusService(
        private val networkUtils: NetworkUtils,
        private val medusaProteusClient: MedusaProteusClient
) {

    fun send(event: MedusaEvent, guid: String?) {
        with(networkUtils) { event.addNetworkState(networkType, carrierName) }
        addUserInfoToEvent(event, guid)

        medusaProteusClient.publishPreAuthEvent(event.parameters)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { logger.debug("Event sent successfully to Medusa") },
                        { logger.error(it.message) }
                )
    }

    private fun addUserInfoToEvent(event: MedusaEvent, guid: String?) {
        event.addCustomProperties(Properties().propertyMap)
        // A null guid leaves the event without a guid property.
        guid?.let {
            event.addCustomProperty("guid", it)
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(MedusaProteusService::class.java.simpleName)
    }
}
