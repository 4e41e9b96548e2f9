/*
 * Receives JSON messages from two sources: the transport service's O_MESSAGE envelopes and push
 * payloads from RavenClient. Messages that deserialize as reflected chat receipts become callbacks
 * to every registered listener. The static block registers enum converters for the model types
 * before any message is parsed. Listeners sit in a copy-on-write list, so one can be added while
 * another thread is iterating over it during dispatch.
 */
package games.kapow.apollo_client;

import games.kapow.apollo_client.models.ApolloReceiptType;
import games.kapow.apollo_client.models.DataType;
import games.kapow.apollo_client.models.MessageAction;
import games.kapow.apollo_client.models.message.JsonChatReceiptMessage;
import games.kapow.door.TransportService;
import games.kapow.push.RavenClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import olympus.clients.commons.door.DoorEnvelopeType;

import org.json.JSONObject;

import to.talk.droid.json.util.JsonParser;
import to.talk.droid.json.util.TypeRegistrar;
import to.talk.droid.parser.IPacket;

class ApolloClient {
  /**
   * Register converters to deserialize the enum types present in Apollo JSON messages.
   */
  static {
    TypeRegistrar.registerEnumTypeConverter(ApolloReceiptType.class);
    TypeRegistrar.registerEnumTypeConverter(DataType.class);
    TypeRegistrar.registerEnumTypeConverter(MessageAction.class);
  }

  private final List<Listener> listeners = new CopyOnWriteArrayList<>();

  interface Listener {
    void onReflectedChatReceiptReceived(JsonChatReceiptMessage incomingChatReceiptMessage);
  }

  ApolloClient(TransportService transportService) {
    // The transport listener is attached in the constructor, so messages may arrive before any
    // Listener is added. Such messages are parsed and then reach no one.
    transportService.addJsonListener((jsonObject, type) -> {
      if (type == DoorEnvelopeType.O_MESSAGE) {
        parseJsonMessageAndFireEvents(jsonObject);
      }
    });
    attachListenerToRavenClient();
  }

  void addListener(Listener listener) {
    listeners.add(listener);
  }

  private void attachListenerToRavenClient() {
    // Only the payload callback does any work. Registration-id and raw packet events are ignored.
    RavenClient.INSTANCE.addListener(new RavenClient.IRavenClientListener() {
      @Override
      public void onSetRegistrationId() {

      }

      @Override
      public void onPacketReceived(IPacket packet) {

      }

      @Override
      public void onPayloadReceived(JSONObject payload, String toJid) {
        parseJsonMessageAndFireEvents(payload);
      }
    });
  }

  private void parseJsonMessageAndFireEvents(JSONObject jsonObject) {
    JsonChatReceiptMessage jsonChatReceiptMessage = JsonParser.deserialize(jsonObject.toString(),
        JsonChatReceiptMessage.class).orNull();
    // A message that fails to deserialize yields null through orNull and is dropped, as is any
    // receipt that is not reflected.
    if (jsonChatReceiptMessage != null && jsonChatReceiptMessage.isReflected()) {
      for (Listener listener : listeners) {
        listener.onReflectedChatReceiptReceived(jsonChatReceiptMessage);
      }
    }
  }
}
