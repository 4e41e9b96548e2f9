package games.kapow.notification_center.models

/**
 * Enumerates notification-center event kinds; PUSH_NOTIFICATION is the sole kind.
 */
enum class NotificationCenterEventType {
    PUSH_NOTIFICATION
}
