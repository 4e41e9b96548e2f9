/*
 * Reads and writes OMSResponse as JSON for the LoganSquare library. parse walks the tokens of one
 * JSON object and hands each field to parseField, which fills the matching field on a new
 * OMSResponse and ignores any name it does not know. serialize writes the fields back, leaving out
 * null strings. The type field goes through the converter from OMSResponseType in both directions.
 */
package games.kapow.olympus_commons.oms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OMSResponse$$JsonObjectMapper extends JsonMapper<OMSResponse> {
    /**
     * A single converter instance, shared by parseField and serialize for the type field.
     */
    protected static final OMSResponseType.OMSResponseTypeConverter GAMES_KAPOW_OLYMPUS_COMMONS_OMS_OMSRESPONSETYPE_OMSRESPONSETYPECONVERTER = new OMSResponseType.OMSResponseTypeConverter();

    @Override
    public OMSResponse parse(JsonParser jsonParser) throws IOException {
        OMSResponse instance_ = new OMSResponse();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one.
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not a JSON object is skipped as a whole, and the caller gets null instead
        // of a response.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, steps onto its value and lets parseField read it.
        // skipChildren then jumps past any object or array value that was not consumed, so the
        // next nextToken lands on a field name or END_OBJECT. For example, in
        // {"id":"a","x":{"y":1}} the nested object under x is skipped whole.
        while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(instance_, fieldName, jsonParser);
            jsonParser.skipChildren();

        }
        return instance_;
    }

    @Override
    public void parseField(OMSResponse instance_, String fieldName, JsonParser jsonParser) throws IOException {
        if("error".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or for a value that is not a
            // scalar.
            instance_.error = jsonParser.getValueAsString(null);
        } else if("errorCode".equals(fieldName)) {
            // Jackson's getValueAsInt returns 0 when the value cannot be read as a number.
            instance_.errorCode = jsonParser.getValueAsInt();
        } else if("errorMessage".equals(fieldName)) {
            instance_.errorMessage = jsonParser.getValueAsString(null);
        } else if("from".equals(fieldName)) {
            instance_.from = jsonParser.getValueAsString(null);
        } else if("id".equals(fieldName)) {
            instance_.id = jsonParser.getValueAsString(null);
        } else if("payload".equals(fieldName)) {
            instance_.payload = jsonParser.getValueAsString(null);
        } else if("to".equals(fieldName)) {
            instance_.to = jsonParser.getValueAsString(null);
        } else if("type".equals(fieldName)) {
            instance_.type = GAMES_KAPOW_OLYMPUS_COMMONS_OMS_OMSRESPONSETYPE_OMSRESPONSETYPECONVERTER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(OMSResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the fields are written into an object the caller has
        // already opened.
        if(writeStartAndEnd) jsonGenerator.writeStartObject();
        if (object.error != null) {
            jsonGenerator.writeStringField("error", object.error);
        }
        // errorCode is a primitive, so it is always written, as 0 when no value was ever set.
        jsonGenerator.writeNumberField("errorCode", object.errorCode);
        if (object.errorMessage != null) {
            jsonGenerator.writeStringField("errorMessage", object.errorMessage);
        }
        if (object.from != null) {
            jsonGenerator.writeStringField("from", object.from);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.payload != null) {
            jsonGenerator.writeStringField("payload", object.payload);
        }
        if (object.to != null) {
            jsonGenerator.writeStringField("to", object.to);
        }
        GAMES_KAPOW_OLYMPUS_COMMONS_OMS_OMSRESPONSETYPE_OMSRESPONSETYPECONVERTER.serialize(object.type, "type", true, jsonGenerator);
        if(writeStartAndEnd) jsonGenerator.writeEndObject();
    }
}
