package games.kapow.notification_center.models

/**
 * Pairs an event kind with a typed payload value; both are read-only.
 */
class NotificationCenterEvent<T>(val type: NotificationCenterEventType, val value: T)
