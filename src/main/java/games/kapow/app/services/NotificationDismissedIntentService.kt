/*
 * Reports a dismissed notification as an actioned event, using the notification and template ids
 * from the intent extras and the current user's guid.
 */
package games.kapow.app.services

import android.app.IntentService
import android.content.Intent

import games.kapow.app.KapowApplication
import games.kapow.medusa.EventConstants

class NotificationDismissedIntentService : IntentService(NotificationDismissedIntentService::class.java.simpleName) {

    override fun onHandleIntent(intent: Intent) {

        val eventProteusUtils = KapowApplication.getApplicationComponent().eventProteusUtils()
        val notificationId = intent.getStringExtra("notificationId")
        val templateId = intent.getStringExtra("templateId")
        eventProteusUtils.sendNotificationActionedEvent(notificationId, templateId, EventConstants.Source.NOTIFICATION, "dismissed", guid)
    }

    /**
     * This is read from the application component on every access rather than cached, so it
     * reflects the user at the time the intent is handled.
     */
    private val guid: String?
        get() = KapowApplication.getApplicationComponent().zeusService().userGuid
}
