/*
 * Reads and writes a GameData as one JSON object. parse walks the object's fields and hands each
 * to parseField, which fills data and dataType and passes every other name to the OMessage mapper;
 * once the object ends, onParseComplete validates the message. serialize writes the two fields
 * when set, then the OMessage fields into the same object.
 */
package games.kapow.electra.models.pushes;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import games.kapow.apollo_client.models.DataType;
import games.kapow.apollo_client.models.message.OMessage;

import java.io.IOException;

public final class GameData$$JsonObjectMapper extends JsonMapper<GameData> {
  private static final JsonMapper<OMessage> parentObjectMapper = LoganSquare.mapperFor(OMessage.class);

  @Override
  public GameData parse(JsonParser jsonParser) throws IOException {
    GameData instance = new GameData();
    // A fresh parser has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A null, array or scalar in place of an object is skipped and yields null.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever a field's parser left unread, such as a nested value of an unknown field,
      // so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    // A message that is not valid game data fails here with InvalidJsonException.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(GameData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The data is JSON text; an object or array value reads as null.
      instance.data = jsonParser.getValueAsString(null);
    } else if ("dataType".equals(fieldName)) {
      instance.dataType = LoganSquare.typeConverterFor(DataType.class).parse(jsonParser);
    } else {
      // Common fields such as from, to, uid and type are handled by the OMessage mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GameData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeStringField("data", object.data);
    }
    if (object.dataType != null) {
      LoganSquare.typeConverterFor(DataType.class).serialize(object.dataType, "dataType", true, jsonGenerator);
    }
    // Passing false keeps the parent from opening or closing a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
