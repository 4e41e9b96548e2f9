/*
 * Converts OMSResponse objects to and from JSON for LoganSquare. parse loops over an object's keys
 * and lets parseField assign error, errorCode, errorMessage, from, id, to and responseType, the
 * last through OMSResponseTypeConverter; serialize writes the same keys back.
 */
package olympus.clients.commons.oms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OMSResponse$$JsonObjectMapper extends JsonMapper<OMSResponse> {
  /**
   * One shared converter instance turns responseType between its wire string and the enum in both
   * directions.
   */
  protected static final OMSResponseType.OMSResponseTypeConverter OLYMPUS_CLIENTS_COMMONS_OMS_OMSRESPONSETYPE_OMSRESPONSETYPECONVERTER = new OMSResponseType.OMSResponseTypeConverter();

  @Override
  public OMSResponse parse(JsonParser jsonParser) throws IOException {
    OMSResponse instance = new OMSResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null instead of an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren after each value steps over nested objects or arrays under unknown keys, so
      // the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OMSResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      instance._error = jsonParser.getValueAsString(null);
    } else if ("errorCode".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, so a missing or
      // non-numeric errorCode reads as 0.
      instance._errorCode = jsonParser.getValueAsInt();
    } else if ("errorMessage".equals(fieldName)) {
      instance._errorMessage = jsonParser.getValueAsString(null);
    } else if ("from".equals(fieldName)) {
      instance._from = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("to".equals(fieldName)) {
      instance._to = jsonParser.getValueAsString(null);
    } else if ("responseType".equals(fieldName)) {
      instance._type = OLYMPUS_CLIENTS_COMMONS_OMS_OMSRESPONSETYPE_OMSRESPONSETYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(OMSResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._error != null) {
      jsonGenerator.writeStringField("error", object._error);
    }
    // errorCode is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("errorCode", object._errorCode);
    if (object._errorMessage != null) {
      jsonGenerator.writeStringField("errorMessage", object._errorMessage);
    }
    if (object._from != null) {
      jsonGenerator.writeStringField("from", object._from);
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("id", object._id);
    }
    if (object._to != null) {
      jsonGenerator.writeStringField("to", object._to);
    }
    // The true flag asks the converter to write the field name along with its value.
    OLYMPUS_CLIENTS_COMMONS_OMS_OMSRESPONSETYPE_OMSRESPONSETYPECONVERTER.serialize(object._type, "responseType", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
