/*
 * Builds the list of message actions for one item by asking five subclass hooks and adding one
 * action for each hook that answers true. The order is fixed: history, notification, active, group
 * broadcast, then sender reflection. Only the group-broadcast hook looks at the jid; the other
 * four look at the item.
 */
package games.kapow.apollo_client.models.message.contracts;

import games.kapow.apollo_client.models.MessageAction;

import java.util.ArrayList;
import java.util.List;

public abstract class ActionsAttributeCreator<T> {

  public List<MessageAction> create(String jid, T item) {
    // The capacity of 5 equals the number of possible actions, so the list never has to grow. If
    // no hook answers true, the result is an empty list, never null.
    ArrayList<MessageAction> actions = new ArrayList<>(5);

    if (saveInHistory(item)) {
      actions.add(MessageAction.SEND_TO_HISTORY);
    }

    if (impactsNotifications(item)) {
      actions.add(MessageAction.SEND_NOTIFICATION);
    }

    if (markStreamAsActive(item)) {
      actions.add(MessageAction.SET_ACTIVE);
    }

    if (sendGroupBroadcast(jid)) {
      actions.add(MessageAction.SEND_GROUP_BROADCAST);
    }

    if (reflectToOtherSenderDevices(item)) {
      actions.add(MessageAction.ENABLE_SENDER_REFLECTION);
    }

    return actions;
  }

  protected abstract boolean saveInHistory(T item);

  protected abstract boolean reflectToOtherSenderDevices(T item);

  protected abstract boolean sendGroupBroadcast(String jid);

  protected abstract boolean markStreamAsActive(T item);

  protected abstract boolean impactsNotifications(T item);
}
