package games.kapow.electra.models.pushes;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Strings;

import games.kapow.apollo_client.models.DataType;
import games.kapow.apollo_client.models.OIncomingMessageType;
import games.kapow.apollo_client.models.message.OMessage;
import games.kapow.db_stores.entities.IMessages;
import games.kapow.db_stores.entities.Messages;

/**
 * A GAME_DATA message pushed to a room: "data" is the JSON text of the change (a move, an outcome,
 * a turn change, an affiliation change or a lock status) and "dataType" names which one it is.
 * The message is sent to the room's jid, so "to" is the room.
 */
@JsonObject
public class GameData extends OMessage {

  @JsonField
  String data;

  @JsonField
  DataType dataType;

  /**
   * Used by the JSON mapper. Fields are filled in afterwards and checked in onParseComplete.
   */
  protected GameData() {
  }

  public String getData() {
    return data;
  }

  public DataType getDataType() {
    return dataType;
  }

  @OnJsonParseComplete
  @Override
  protected void onParseComplete() throws InvalidJsonException {
    validatePostDeserialization();
  }

  @Override
  protected ValidationResult validateApartFromEndpoint() {
    // Every other push (invites, deletions, presence, ...) also arrives as O_MESSAGE and is tried
    // as GameData first, so anything that is not GAME_DATA must fail here.
    if (getType() != OIncomingMessageType.GAME_DATA) {
      return ValidationResult.invalid("message is not game data");
    } else if (dataType == null) {
      return ValidationResult.invalid("unknown data type");
    } else if (Strings.isNullOrEmpty(data)) {
      return ValidationResult.invalid("data missing");
    }
    return ValidationResult.valid();
  }

  /**
   * The same row that a history fetch stores for this message: uid becomes the server id and id
   * the client id.
   */
  public IMessages convertToDbEntity() {
    Messages messages = new Messages();

    messages.setClientId(getId());
    messages.setServerId(getUid());
    messages.setToJid(getTo());
    messages.setFromJid(getFrom());
    messages.setTimestamp(getTimestampInMillis());
    messages.setType(getType().name());
    messages.setText(data);
    messages.setDataType(dataType.name());

    return messages;
  }

  @Override
  public String toString() {
    return "GameData(uid=" + getUid() + ", to=" + getTo() + ", from=" + getFrom() + ", dataType=" + dataType
        + ", data=" + data + ")";
  }
}
