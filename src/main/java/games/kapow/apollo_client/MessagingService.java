/*
 * Sends a read receipt for incoming messages that carry a uid or sid and a sender, and hands
 * reflected receipts back to the retrial manager. The constructor attaches two transport
 * listeners, one for parsed packets and one for O_MESSAGE JSON envelopes. Each one pulls out the
 * message id and sender and builds a READ receipt. A third listener, on ApolloClient, clears
 * matched receipts from the unacked queue. All of this work happens inside those callbacks.
 */
package games.kapow.apollo_client;

import games.kapow.apollo_client.models.ApolloReceiptType;
import games.kapow.apollo_client.models.message.JsonChatReceiptMessage;
import games.kapow.door.TransportService;

import olympus.clients.commons.door.DoorEnvelopeType;

import org.json.JSONException;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class MessagingService {
  private static final Logger logger = LoggerFactory.getTrimmer(MessagingService.class, "messaging");
  private final ApolloClient apolloClient;
  private final TransportService transportService;
  private final MessageSendingAndRetrialManager messageSendingAndRetrialManager;

  MessagingService(ApolloClient apolloClient, MessageSendingAndRetrialManager messageSendingAndRetrialManager,
                   TransportService transportService) {
    this.apolloClient = apolloClient;
    this.messageSendingAndRetrialManager = messageSendingAndRetrialManager;
    this.transportService = transportService;
    attachListenersToApolloClient();
    initializeReadReceiptSender();
  }

  private void initializeReadReceiptSender() {
    transportService.addPacketListener(packet -> {
      if(packet.is("message")) {
        String sid = null;
        // uid is preferred when both attributes are present, and a message with neither gets no
        // receipt.
        if (packet.hasAttr("uid")) {
          sid = (String) packet.getAttribute("uid").get();
        } else if (packet.hasAttr("sid")) {
          sid = (String) packet.getAttribute("sid").get();
        }
        if (sid != null) {
          // The receipt is addressed to the message's sender taken from the from attribute.
          String from = (String) packet.getAttribute("from").get();
          sendReadReceipt(from, sid);
        }
      }
    });
    transportService.addJsonListener((jsonObject, type) -> {
      DoorEnvelopeType messageType = DoorEnvelopeType.O_MESSAGE;
      // A missing from key makes getString throw JSONException, which is logged at debug level,
      // and that message gets no receipt.
      try {
        if (type == messageType) {
          String sid = null;
          if (jsonObject.has("uid")) {
            sid = jsonObject.getString("uid");
          } else if (jsonObject.has("sid")) {
            sid = jsonObject.getString("sid");
          }
          if (sid != null) {
            String from = jsonObject.getString("from");
            sendReadReceipt(from, sid);
          }
        }
      } catch (JSONException e) {
        logger.debug("Error parsing O_MESSAGE " + e.getMessage());
      }
    });
  }

  private void sendReadReceipt(String contactJid, String sid) {
    JsonChatReceiptMessage chatReceiptMessage = JsonChatReceiptMessage.getOutgoingChatReceiptMessage(
        ApolloReceiptType.READ, contactJid, sid);
    // The manager sends only if the stream is ready and otherwise drops the receipt.
    messageSendingAndRetrialManager.sendReadReceiptIfConnected(chatReceiptMessage);
  }

  private void attachListenersToApolloClient() {
    // Every reflected receipt goes to the manager, which reconciles its unacked queue against it.
    apolloClient.addListener(reflectedIncomingChatReceiptMessage -> {
      logger.debug("reflected incoming chat receipt : {}", reflectedIncomingChatReceiptMessage);
      messageSendingAndRetrialManager.removeFromUnackedReadReceiptQueue(reflectedIncomingChatReceiptMessage);
    });
  }
}
