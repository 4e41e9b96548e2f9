/*
 * Converts MuteStatus to and from JSON. The JSON names onMute and mutedFor are filled into the
 * _onDND and _remainingDNDTimeInMinutes fields, and any other name goes to the JsonValidator
 * mapper. parse ends by calling onParseComplete, which throws when either field is missing.
 * Because of this, an incomplete object stops both this parse and any enclosing UserSettings or
 * AuthSuccessResponse parse.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class MuteStatus$$JsonObjectMapper extends JsonMapper<MuteStatus> {
    private static final JsonMapper<to.talk.droid.json.util.JsonValidator> parentObjectMapper = LoganSquare.mapperFor(to.talk.droid.json.util.JsonValidator.class);
    public MuteStatus parse(JsonParser jsonParser) throws java.io.IOException {
        MuteStatus instance = new MuteStatus();
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // A value that is not an object is skipped, and null is returned without running
        // validation.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value left unread, so unknown nested objects do not derail the
            // loop.
            jsonParser.skipChildren();
        }
        instance.onParseComplete();
        return instance;
    }

    public void parseField(MuteStatus instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("onMute".equals(fieldName)) {
            // A JSON null stays null and later fails validation. Other values go through Jackson
            // conversion, for example 1 becomes true, and an unconvertible value becomes false
            // rather than null, so it passes.
            instance._onDND = jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
        } else if ("mutedFor".equals(fieldName)) {
            // A non-numeric string converts to 0 and not null, so it is accepted as zero minutes.
            instance._remainingDNDTimeInMinutes = jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(MuteStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._onDND != null) {
            jsonGenerator.writeBooleanField("onMute", object._onDND);
        }
        if (object._remainingDNDTimeInMinutes != null) {
            // This writes the field only when it is set. The parent then adds its own fields
            // inside the same object.
            jsonGenerator.writeNumberField("mutedFor", object._remainingDNDTimeInMinutes);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
