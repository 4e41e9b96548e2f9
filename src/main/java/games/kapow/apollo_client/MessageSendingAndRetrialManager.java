/*
 * Sends read receipts over the transport and tracks which ones come back reflected. A receipt
 * passed to sendReadReceiptIfConnected goes into the unacked queue before it is written to the
 * transport. When a reflected copy arrives, removeFromUnackedReadReceiptQueue drops that receipt
 * and moves every receipt queued ahead of it into the unsent queue. Both queues are guarded by
 * stateLock, because sends and reflections arrive through different listener callbacks.
 */
package games.kapow.apollo_client;

import com.google.common.base.Optional;

import games.kapow.apollo_client.models.message.JsonChatReceiptMessage;
import games.kapow.door.TransportService;
import games.kapow.stream.StreamService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.DoorMessageMethodName;

import to.talk.droid.json.util.JsonParser;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

class MessageSendingAndRetrialManager {
  private static final Logger logger = LoggerFactory.getTrimmer(MessageSendingAndRetrialManager.class, "messaging");

  private final TransportService transportService;
  /**
   * Holds receipts that were sent before a receipt that has since been reflected, without a
   * reflection of their own.
   */
  private final LinkedList<JsonChatReceiptMessage> unsentReadReceiptQueue;
  /**
   * Holds receipts that were sent and are still awaiting reflection, in send order. The matching
   * loop depends on that order.
   */
  private final LinkedList<JsonChatReceiptMessage> unackedReadReceiptQueue;
  private final Object stateLock = new Object();
  private final StreamService streamService;

  MessageSendingAndRetrialManager(StreamService streamService, TransportService transportService) {
    this.streamService = streamService;
    this.transportService = transportService;
    unsentReadReceiptQueue = new LinkedList<>();
    unackedReadReceiptQueue = new LinkedList<>();
  }

  void sendReadReceiptIfConnected(JsonChatReceiptMessage chatReceiptMessage) {
    // When the stream is not ready, the receipt is dropped without being queued anywhere.
    if (streamService.isReadyToSendData()) {
      sendReceipt(chatReceiptMessage);
    }
  }

  private void sendReceipt(JsonChatReceiptMessage receiptMessage) {
    logger.debug("sending message : {}", receiptMessage);
    Optional<String> serialized = JsonParser.serialize(receiptMessage);
    // A receipt that fails to serialize is neither queued nor sent.
    if (serialized.isPresent()) {
      String jsonString = serialized.get();
      synchronized (stateLock) {
        // The receipt is queued before it is sent, so a reflection that comes back quickly still
        // finds it in the buffer.
        unackedReadReceiptQueue.add(receiptMessage);
      }
      // The receipt's client id is passed on as the flow id of the transport message.
      sendMessage(jsonString, DoorMessageMethodName.RECEIPT, receiptMessage.getClientId());
    }
  }

  private void sendMessage(String jsonString, DoorMessageMethodName doorMethod, String flowId) {
    transportService.sendRawJsonString(jsonString, DoorEnvelopeType.O_MESSAGE, doorMethod.toString(), flowId);
  }

  void removeFromUnackedReadReceiptQueue(JsonChatReceiptMessage reflectedPacket) {
    // Collects the receipts that sit ahead of the match. The capacity of 5 is only an initial
    // size, and the list grows as needed.
    List<JsonChatReceiptMessage> receiptsNotAcked = new ArrayList<>(5);
    boolean originalPacketFoundInBuffer = false;

    // All changes to both queues happen under this lock. When nothing matches, for example buffer
    // [A, B] and a reflection of X, both receipts are removed and then appended back in the same
    // order, so the buffer ends unchanged.
    synchronized (stateLock) {
      // Iterate over the unacked receipts buffer, consume all not-ack-ed receipts which would be before the reflected packet
      Iterator<JsonChatReceiptMessage> iterator = unackedReadReceiptQueue.iterator();
      while (iterator.hasNext()) {
        JsonChatReceiptMessage bufferPacket = iterator.next();
        // Matching uses only the marked message sid, so the first buffered receipt with the same
        // sid counts as the original. For example, with buffer [A, B, C] and a reflection of B, A
        // moves to receiptsNotAcked, B is removed and C stays.
        if (bufferPacket.getMarkedMessageSid().equals(reflectedPacket.getMarkedMessageSid())) {
          originalPacketFoundInBuffer = true;
          iterator.remove();
          // and exit the loop
          break;
        }
        receiptsNotAcked.add(bufferPacket);
        iterator.remove();
      }

      // If the reflected packet was found, the receipts queued before it got no reflection and are moved to the unsent buffer
      if (originalPacketFoundInBuffer) {
        if (!receiptsNotAcked.isEmpty()) {
          logger.warn("Did not receive reflection for receipts, queuing back : {}", receiptsNotAcked);
          unsentReadReceiptQueue.addAll(receiptsNotAcked);
        }
      }
      else {
        // reflected packet not found: put the consumed receipts back into the unacked buffer
        unackedReadReceiptQueue.addAll(receiptsNotAcked);
      }
    }
    // The sizes are read outside the lock, so the logged counts may already be stale.
    logger.debug("receipts unsent: {}, unacked: {}", unsentReadReceiptQueue.size(), unackedReadReceiptQueue.size());
  }
}
