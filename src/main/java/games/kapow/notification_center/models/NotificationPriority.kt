/*
 * Says when a notification may show, parsed from server strings.
 */
package games.kapow.notification_center.models

enum class NotificationPriority {
    ALL,
    OUTSIDE_GAME,
    IN_GAME;

    companion object {
        /**
         * Matching is case-insensitive, for example "in_game" gives IN_GAME; null or unknown text
         * falls back to OUTSIDE_GAME.
         */
        fun getNotificationPriorityEnum(priority: String?): NotificationPriority =
            values().find { it.name == priority?.uppercase() } ?: OUTSIDE_GAME
    }
}
