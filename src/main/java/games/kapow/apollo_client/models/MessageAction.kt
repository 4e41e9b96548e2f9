/*
 * Lists message actions, each carrying a short label.
 */
package games.kapow.apollo_client.models

enum class MessageAction(private val actionStr: String) {
    SEND_TO_HISTORY("History"),
    SEND_NOTIFICATION("Notify"),
    SET_ACTIVE("Active"),
    SEND_GROUP_BROADCAST("GroupBroadcast"),
    ENABLE_SENDER_REFLECTION("SenderReflection"),
    NOTIFY_SENDER("NotifySender");

    /**
     * Turning an action into a string gives its label, not its constant name: SEND_TO_HISTORY
     * becomes History.
     */
    override fun toString(): String {
        return actionStr
    }
}
