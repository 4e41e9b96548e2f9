/*
 * Reads and writes AuthSuccessResponse as JSON. parse walks one object field by field. parseField
 * stores sessionId and sessionJid as strings, builds userSettings through the UserSettings mapper,
 * and sends any other name to the JsonValidator mapper. After the loop it runs onParseComplete on
 * the result. serialize writes only the non-null fields, nesting userSettings as its own object,
 * and lets the parent add its fields inside the same braces.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class AuthSuccessResponse$$JsonObjectMapper extends JsonMapper<AuthSuccessResponse> {
    private static final JsonMapper<to.talk.droid.json.util.JsonValidator> parentObjectMapper = LoganSquare.mapperFor(to.talk.droid.json.util.JsonValidator.class);
    private static final JsonMapper<to.talk.droid.streamauth.json.UserSettings> userSettingsMapper = LoganSquare.mapperFor(to.talk.droid.streamauth.json.UserSettings.class);
    public AuthSuccessResponse parse(JsonParser jsonParser) throws java.io.IOException {
        AuthSuccessResponse instance = new AuthSuccessResponse();
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // If the first token is not an object start, the input is skipped and parse returns null
        // instead of a partly filled instance.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a nested parse the parser sits on that object's closing brace, where
            // skipChildren does nothing. It only skips values that were left unread.
            jsonParser.skipChildren();
        }
        instance.onParseComplete();
        return instance;
    }

    public void parseField(AuthSuccessResponse instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("sessionId".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null, an object or an array, and gives
            // the text form of a number.
            instance._sessionId = jsonParser.getValueAsString(null);
        } else if ("sessionJid".equals(fieldName)) {
            instance._sessionJid = jsonParser.getValueAsString(null);
        } else if ("userSettings".equals(fieldName)) {
            // This is null when the value is not an object. A MuteStatus validation failure inside
            // it escapes from this parse too, because nothing here catches it.
            instance._userSettings = userSettingsMapper.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(AuthSuccessResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._sessionId != null) {
            jsonGenerator.writeStringField("sessionId", object._sessionId);
        }
        if (object._sessionJid != null) {
            jsonGenerator.writeStringField("sessionJid", object._sessionJid);
        }
        if (object._userSettings != null) {
            jsonGenerator.writeFieldName("userSettings");
            // The argument is true because the nested object needs its own braces after the field
            // name.
            userSettingsMapper.serialize(object._userSettings, jsonGenerator, true);
        }
        // Passing false lets the parent write its fields into this object without braces of its
        // own.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
