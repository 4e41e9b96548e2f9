/*
 * Delivers stopped timed events to MedusaProteusService after adding the AppsFlyer tracking id,
 * which is read once when the object is built and may be null.
 */
package games.kapow.medusa

import games.kapow.medusa.models.events.TimedEvent

class TimedEventProteusUtils(
    timedEventTracker: TimedEventTracker,
    private val medusaProteusService: MedusaProteusService,
    sessionId: String,
    appsFlyerEventUtils: AppsFlyerEventUtils
) : BaseTimedEventUtils(timedEventTracker, sessionId) {

    private val trackingId: String? = appsFlyerEventUtils.getAppsFlyerTrackingId()

    override fun sendEventToMedusa(timedEvent: TimedEvent) {
        timedEvent.addCustomProperty("tracking_id", trackingId)
        medusaProteusService.send(timedEvent, null)
    }

}
