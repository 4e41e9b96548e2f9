/*
 * Holds a notification ready for display: decoded bitmaps, a parsed default ActionUrl, a typed
 * priority and buttons that each carry their own action.
 */
package games.kapow.notification_center.models

import android.graphics.Bitmap

data class PushNotificationClient(
    val templateId: String,
    val notificationId: String,
    val icon: Bitmap? = null,
    val title: String,
    val content: String,
    val buttons: List<Button>,
    val defaultActionUrl: ActionUrl,
    val coverImage: Bitmap? = null,
    val priority: NotificationPriority
) {
    data class Button(val icon: Int = 0, val title: String, val actionUrl: ActionUrl)

    /**
     * Returns gameId from the first button whose query map has that key, else null; the default
     * action URL is never searched.
     */
    fun findGameIdFromButtons(): String? {
        buttons.forEach { button ->
            if (button.actionUrl.queryParams.containsKey("gameId")) {
                return button.actionUrl.queryParams["gameId"]
            }
        }
        return null
    }
}
