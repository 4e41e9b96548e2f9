/*
 * Base model for messages exchanged as JSON, holding endpoints, ids, timestamp, actions and type.
 * Outgoing messages set to, id, actions and type through the package-private constructor. Parsed
 * messages get their fields from the mapper and are then checked by validatePostDeserialization,
 * which is final and runs the shared checks in a fixed order before the subclass hook. Each result
 * is passed to throwExceptionIfInvalid.
 */
package games.kapow.apollo_client.models.message;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Strings;

import games.kapow.apollo_client.models.MessageAction;
import games.kapow.apollo_client.models.OIncomingMessageType;
import games.kapow.apollo_client.utils.SidUtils;

import java.util.Collections;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.talk.droid.json.util.JsonValidator;

@JsonObject
public abstract class OMessage extends JsonValidator {
  @JsonField
  String actor;
  @JsonField
  String from;
  @JsonField
  boolean reflected;
  @JsonField
  long timestampInMillis;
  @JsonField
  String uid;
  @JsonField
  String to;
  @JsonField
  String id;
  @JsonField
  List<MessageAction> actions;
  @JsonField(typeConverter = OIncomingMessageType.OIncomingMessageTypeConverter.class)
  OIncomingMessageType type;

  protected OMessage() {}

  public String getFrom() {
    return from;
  }

  public String getTo() {
    return to;
  }

  public boolean isReflected() {
    return reflected;
  }

  protected OIncomingMessageType getType() {
    return type;
  }

  protected String getId() {
    return id;
  }

  public String getUid() {
    return uid;
  }

  public String getActor() {
    return actor;
  }

  public long getTimestampInMillis() {
    return timestampInMillis;
  }

  OMessage(String toJid, String clientId, List<MessageAction> actionsList, OIncomingMessageType type) {
    this.to = toJid;
    this.id = clientId;
    // A null actions list is replaced with an immutable empty list, so messages built here always
    // write an actions array, e.g. "actions":[].
    this.actions = actionsList != null ? actionsList : Collections.<MessageAction>emptyList();
    this.type = type;
  }

  /**
   * Requires from and to to be non-empty and to parse as Jids, and rejects the pair only when both
   * are group jids; one group side is allowed.
   */
  private ValidationResult validateEndpointJidPair() throws InvalidJsonException {
    ValidationResult validationResult;
    if (Strings.isNullOrEmpty(from) || Strings.isNullOrEmpty(to)) {
      validationResult = ValidationResult.invalid("Fields from and to cannot be empty");
    } else {
      try {
        Jid fromJid = Jid.getJid(from);
        Jid toJid = Jid.getJid(to);
        if (fromJid.getJidType() == Jid.JidType.GROUP && toJid.getJidType() == Jid.JidType.GROUP) {
          return ValidationResult.invalid("Both from:" + fromJid + " and to:" + toJid + " cant be group jids.");
        }
        validationResult = ValidationResult.valid();
      } catch (IllegalArgumentException ignored) {
        return ValidationResult.invalid("Fields from:" + from + " and to:" + to + "should be valid jid");
      }
    }
    return validationResult;
  }

  @Override
  protected final void validatePostDeserialization() throws InvalidJsonException {
    // This order matters: validateActorJid parses from without a try, so it relies on this earlier
    // step having already rejected an empty or unparsable from.
    throwExceptionIfInvalid(validateEndpointJidPair());
    throwExceptionIfInvalid(validateActorJid());
    throwExceptionIfInvalid(validateServerId());
    throwExceptionIfInvalid(validateTimestamp());
    throwExceptionIfInvalid(validateApartFromEndpoint());
  }

  private ValidationResult validateServerId() {
    if (!Strings.isNullOrEmpty(uid)) {
      return ValidationResult.valid();
    }
    return ValidationResult.invalid("Fields uid cannot be empty");
  }

  private ValidationResult validateActorJid() {
    // Only messages from a group jid need an actor, and the actor must then parse as a Jid.
    if (Jid.getJid(from).getJidType() == Jid.JidType.GROUP) {
      if (Strings.isNullOrEmpty(actor)) {
        return ValidationResult.invalid("actor is invalid:" + actor);
      } else {
        try {
          Jid.getJid(actor);
        } catch (IllegalArgumentException ignored) {
          return ValidationResult.invalid("Invalid actor jid:" + actor);
        }
      }
    }

    return ValidationResult.valid();
  }

  private ValidationResult validateTimestamp() {
    try {
      // timestampInMillis must equal the time SidUtils derives from uid, which validateServerId
      // has already found non-empty; a NumberFormatException there is reported as an invalid uid.
      if (SidUtils.getTimeStampFromSid(uid) != timestampInMillis) {
        return ValidationResult.invalid("timestamp is not in sync with uid");
      }
    } catch (NumberFormatException ignored) {
      return ValidationResult.invalid("uid has no valid timestamp:" + uid);
    }
    return ValidationResult.valid();
  }

  /**
   * Subclasses add their own rules here; it is called only after every shared check has passed.
   */
  protected abstract ValidationResult validateApartFromEndpoint();
}
