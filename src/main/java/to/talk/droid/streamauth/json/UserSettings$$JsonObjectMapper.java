/*
 * Reads and writes UserSettings as JSON. parse walks one object. parseField builds muteStatus
 * through the MuteStatus mapper and reads statusMessage as a string. Other names are left
 * unhandled, and the loop's skipChildren steps over them. This parse calls no completion hook and
 * has no parent mapper, so nothing is validated at this level.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class UserSettings$$JsonObjectMapper extends JsonMapper<UserSettings> {
    private static final JsonMapper<to.talk.droid.streamauth.json.MuteStatus> muteStatusMapper = LoganSquare.mapperFor(to.talk.droid.streamauth.json.MuteStatus.class);
    public UserSettings parse(JsonParser jsonParser) throws java.io.IOException {
        UserSettings instance = new UserSettings();
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // A non-object value yields null, so an enclosing AuthSuccessResponse ends up with null
        // userSettings.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested values left unread, including those of ignored field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(UserSettings instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("muteStatus".equals(fieldName)) {
            // This may be null for a non-object value. It throws if the nested DND object lacks
            // onMute or mutedFor.
            instance._muteStatus = muteStatusMapper.parse(jsonParser);
        } else if ("statusMessage".equals(fieldName)) {
            instance._statusMessage = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(UserSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._muteStatus != null) {
            jsonGenerator.writeFieldName("muteStatus");
            // The argument is true so that the nested DND object gets its own braces after the
            // field name.
            muteStatusMapper.serialize(object._muteStatus, jsonGenerator, true);
        }
        if (object._statusMessage != null) {
            jsonGenerator.writeStringField("statusMessage", object._statusMessage);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
