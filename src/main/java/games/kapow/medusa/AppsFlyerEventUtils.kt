/*
 * Sends named analytics events to AppsFlyer, each tagged with this session's id. Each public send
 * method builds an ordered map of event properties and passes it to sendEventOnAppsFlyer. That
 * method starts from session_id, merges the properties over it, logs the result and tracks the
 * event under the EventName's string form.
 */
package games.kapow.medusa

import android.content.Context
import com.appsflyer.AppsFlyerLib
import to.talk.logging.LoggerFactory

class AppsFlyerEventUtils(private val context: Context, private val sessionId: String) {
    private fun sendEventOnAppsFlyer(eventName: EventName, properties: Map<String, Any>?) {
        // session_id is added first, so a caller's property with the same key replaces it.
        val propertiesMap = mutableMapOf<String, Any>("session_id" to sessionId)
        properties?.let { propertiesMap.putAll(it) }
        logger.debug("Sending AppsflyerEvent[$eventName], Meta:$propertiesMap")
        AppsFlyerLib.getInstance().trackEvent(context, eventName.toString(), propertiesMap)
    }

    fun sendAppOpenedEvent(source: EventConstants.Source, guid: String?) {
        val properties = linkedMapOf<String, Any>("source" to source.toString())
        // guid is added only when it is non-null, since the map holds only non-null values.
        guid?.let { properties["guid"] = it }
        sendEventOnAppsFlyer(EventName.APP_OPENED, properties)
    }

    fun sendFbLoginTappedEvent(screenNumber: String) {
        val properties = linkedMapOf<String, Any>("screen_no" to screenNumber)
        sendEventOnAppsFlyer(EventName.FBLOGIN_TAPPED, properties)
    }

    fun sendOnboardingScreenShownEvent(screenNumber: String) {
        val properties = linkedMapOf<String, Any>("screen_no" to screenNumber)
        sendEventOnAppsFlyer(EventName.ONBOARDING_SCREEN_SHOWN, properties)
    }

    fun sendUserLoggedInEvent(status: EventConstants.Status, guid: String? = null) {
        val properties = linkedMapOf<String, Any>("status" to status.toString())
        guid?.let { properties["guid"] = it }
        sendEventOnAppsFlyer(EventName.USER_LOGGEDIN, properties)
    }

    fun sendFbLoggedInEvent(status: EventConstants.Status, permissionStatusMap: Map<String, Boolean>? = null) {
        val properties = linkedMapOf<String, Any>("status" to status.toString())
        // Each permission name becomes its own Boolean key beside status, and a permission named
        // status would replace that entry.
        permissionStatusMap?.let { properties.putAll(it) }
        sendEventOnAppsFlyer(EventName.FB_LOGGEDIN, properties)
    }

    fun getAppsFlyerTrackingId(): String {
        // Returns the AppsFlyer UID the SDK holds for this context.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context)
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(AppsFlyerEventUtils::class.java.simpleName)
    }
}
