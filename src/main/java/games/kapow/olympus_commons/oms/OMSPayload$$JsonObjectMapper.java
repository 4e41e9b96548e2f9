/*
 * Converts OMSPayload objects to and from JSON for LoganSquare, mapping the "id" and "to" keys
 * onto the _id and _to fields. parse walks the object's tokens and hands each key to parseField,
 * which sets the matching field; serialize writes back only the fields that are non-null.
 */
package games.kapow.olympus_commons.oms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OMSPayload$$JsonObjectMapper extends JsonMapper<OMSPayload> {
  @Override
  public OMSPayload parse(JsonParser jsonParser) throws IOException {
    OMSPayload instance = new OMSPayload();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as an array or a JSON null, is skipped and yields null
    // rather than an empty payload.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping after each value keeps the loop on track when an unknown key holds an object or
      // array; otherwise a nested END_OBJECT would end the loop early.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OMSPayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("to".equals(fieldName)) {
      instance._to = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OMSPayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("id", object._id);
    }
    if (object._to != null) {
      jsonGenerator.writeStringField("to", object._to);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
