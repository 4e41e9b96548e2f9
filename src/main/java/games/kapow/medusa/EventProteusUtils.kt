/*
 * Builds notification analytics events and hands each to MedusaProteusService along with an
 * optional guid. Both senders start from createEvent, which stamps the session id given at
 * construction, then attach notification and template ids plus further properties.
 */
package games.kapow.medusa

import games.kapow.medusa.models.events.MedusaEvent
import games.kapow.utils.string.StringUtils

class EventProteusUtils constructor(
    private val medusaProteusService: MedusaProteusService,
    private val sessionId: String,
){
    fun sendNotificationDeliveredEvent(notificationId: String, templateId: String, type: String?, guid: String?, gameId: String?) {
        medusaProteusService.send(
            createEvent(EventName.NOTIFICATION_DELIVERED).apply {
                addCustomProperty("notification_id", notificationId)
                addCustomProperty("template_id", templateId)

                // Game id and type are attached only when non-null, so delivered events may lack
                // those keys; type goes through the analytics formatter first.
                gameId?.let {
                    addCustomProperty("game_id", it)
                }
                type?.let {
                    addCustomProperty("type", StringUtils.convertToAnalyticsFormat(it))
                }
            }, guid
        )
    }

    /**
     * Unlike delivery, every property here is required; the source enum is sent as its toString
     * value.
     */
    fun sendNotificationActionedEvent(notificationId: String, templateId: String, source: EventConstants.Source, typeOfAction: String, guid: String?) {
        medusaProteusService.send(
            createEvent(EventName.NOTIFICATION_ACTIONED).apply {
                addCustomProperty("notification_id", notificationId)
                addCustomProperty("template_id", templateId)
                addCustomProperty("source", source.toString())
                addCustomProperty("type", StringUtils.convertToAnalyticsFormat(typeOfAction))
            }, guid
        )
    }

    private fun createEvent(eventName: EventName) =
        MedusaEvent(eventName = eventName.toString(), sessionId = sessionId)
}
