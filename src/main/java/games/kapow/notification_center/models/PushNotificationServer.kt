/*
 * Holds a notification as received: every field but the mutable notificationId is nullable, and
 * buttons are untyped string maps.
 */
package games.kapow.notification_center.models

import android.net.Uri

data class PushNotificationServer(
    var notificationId: String,
    val title: String? = null,
    val content: String? = null,
    val iconUrl: String? = null,
    val priority: String? = null,
    val imageUrl: String? = null,
    val defaultActionUrl: String? = null,
    val buttons: List<Map<String, String>>? = null
) {
    fun findGameIdFromButtons(): String? {
        buttons?.forEach { button ->
            if (button.containsKey("url")) {
                val uri = Uri.parse(button["url"])
                // Parses each button's "url" and returns the first non-null gameId. A url without
                // one moves on to the next button, and null buttons yield null.
                uri.getQueryParameter("gameId")?.let { return@findGameIdFromButtons it}
            }
        }
        return null
    }

    companion object
}
