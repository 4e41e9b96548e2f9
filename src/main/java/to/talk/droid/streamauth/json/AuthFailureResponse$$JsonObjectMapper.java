/*
 * Reads and writes AuthFailureResponse as JSON with the Jackson streaming API. parse walks one
 * object and hands each field to parseField, which fills errorCode and errorMessage and passes any
 * other name to the JsonValidator mapper. It then runs the object's onParseComplete hook.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class AuthFailureResponse$$JsonObjectMapper extends JsonMapper<AuthFailureResponse> {
    private static final JsonMapper<to.talk.droid.json.util.JsonValidator> parentObjectMapper = LoganSquare.mapperFor(to.talk.droid.json.util.JsonValidator.class);
    public AuthFailureResponse parse(JsonParser jsonParser) throws java.io.IOException {
        AuthFailureResponse instance = new AuthFailureResponse();
        // A parser not yet advanced has no current token, so it takes one step first.
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // Anything other than an object start is skipped whole, and parse returns null.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array that parseField did not consume, so the next step
            // reaches a field name or the closing brace.
            jsonParser.skipChildren();
        }
        instance.onParseComplete();
        return instance;
    }

    public void parseField(AuthFailureResponse instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("errorCode".equals(fieldName)) {
            // An explicit JSON null keeps the field null. Other values are converted, so a
            // non-numeric string becomes 0, which AuthError maps to UNKNOWN.
            instance._errorCode = jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
        } else if ("errorMessage".equals(fieldName)) {
            instance._errorMessage = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(AuthFailureResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._errorCode != null) {
            jsonGenerator.writeNumberField("errorCode", object._errorCode);
        }
        if (object._errorMessage != null) {
            jsonGenerator.writeStringField("errorMessage", object._errorMessage);
        }
        // Passing false makes the parent write its fields into this same object instead of opening
        // its own.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
