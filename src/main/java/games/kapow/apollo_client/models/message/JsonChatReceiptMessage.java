/*
 * Models a chat receipt carrying a receipt type and the sid of the message it marks. Outgoing
 * receipts come from getOutgoingChatReceiptMessage, which generates a client id and passes through
 * a constructor that rejects missing values. Incoming receipts are created by the JSON mapper with
 * the no-arg constructor and checked in onParseComplete, which runs OMessage's shared checks and
 * then this class's validateApartFromEndpoint.
 */
package games.kapow.apollo_client.models.message;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Strings;

import games.kapow.apollo_client.models.ApolloReceiptType;
import games.kapow.apollo_client.models.OIncomingMessageType;
import games.kapow.apollo_client.models.message.contracts.ActionsAttributeCreator;
import games.kapow.olympus_commons.xmpp.UniqueID;

import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public class JsonChatReceiptMessage extends OMessage {

  private static final Logger logger = LoggerFactory.getTrimmer(JsonChatReceiptMessage.class, "apollo-client");

  @JsonField(name = "receiptType")
  ApolloReceiptType apolloReceiptType;

  @JsonField(name = "forMessage")
  String markedMessageSid;

  protected JsonChatReceiptMessage() {
  }

  public String getMarkedMessageSid() {
    return markedMessageSid;
  }

  private JsonChatReceiptMessage(ApolloReceiptType apolloReceiptType, String peerJid, String markedMessageSid, String clientId) {
    // The super call has to come first, so actionAttributeCreator is called with the arguments
    // before the checks below can reject them.
    super(peerJid, clientId, actionAttributeCreator.create(peerJid, apolloReceiptType), OIncomingMessageType.RECEIPT);
    // Only the receipt type, the marked sid and the client id are required here; peerJid is not
    // checked.
    if (apolloReceiptType == null
        || Strings.isNullOrEmpty(markedMessageSid)
        || Strings.isNullOrEmpty(clientId)) {
      throw new IllegalArgumentException("receiptType:" + apolloReceiptType + ", or marked sid:" + markedMessageSid
          + ", or cid:" + clientId + " is invalid.");
    }
    this.apolloReceiptType = apolloReceiptType;
    this.markedMessageSid = markedMessageSid;
  }

  /**
   * The client id lives in the inherited id field, which the constructor fills from clientId.
   */
  public String getClientId() {
    return getId();
  }

  @OnJsonParseComplete
  @Override
  protected void onParseComplete() throws InvalidJsonException {
    validatePostDeserialization();
  }

  @Override
  protected ValidationResult validateApartFromEndpoint() {
    // The checks run in order and the first failure is returned, so a non-RECEIPT message reports
    // only that, even if other fields are missing too.
    if (type != OIncomingMessageType.RECEIPT) {
      return ValidationResult.invalid("message is not a receipt");
    } else if (apolloReceiptType == null) {
      return ValidationResult.invalid("unknown chat receipt");
    } else if (Strings.isNullOrEmpty(markedMessageSid)) {
      return ValidationResult.invalid("marked message sid missing.");
    }
    return ValidationResult.valid();
  }

  public static JsonChatReceiptMessage getOutgoingChatReceiptMessage(ApolloReceiptType apolloReceiptType, String peerJid, String markedMessageSid) {
    return new JsonChatReceiptMessage(apolloReceiptType, peerJid, markedMessageSid, UniqueID.generateUniqueId());
  }

  /**
   * Sets the per-action flags for receipts: every receipt is saved in history, none affects
   * notifications, is reflected to other devices or is broadcast to a group, and only READ marks
   * the stream active.
   */
  private static final class ReceiptActionsAttributeCreator extends ActionsAttributeCreator<ApolloReceiptType> {

    @Override
    protected boolean saveInHistory(ApolloReceiptType action) {
      return true;
    }

    @Override
    protected boolean impactsNotifications(ApolloReceiptType action) {
      return false;
    }

    @Override
    protected boolean markStreamAsActive(ApolloReceiptType action) {
      return action == ApolloReceiptType.READ;
    }

    @Override
    protected boolean reflectToOtherSenderDevices(ApolloReceiptType action) {
      return false;
    }

    @Override
    protected boolean sendGroupBroadcast(String msgFrom) {
      return false;
    }
  }

  /**
   * The constructor reads this field only after class initialisation has finished, so it is
   * already set even though it is declared last.
   */
  private static ActionsAttributeCreator<ApolloReceiptType> actionAttributeCreator = new ReceiptActionsAttributeCreator();
}
