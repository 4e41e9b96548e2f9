/*
 * Turns AuthPacket to and from JSON for LoganSquare through Jackson's streaming API. parse reads
 * one object token by token and passes each field to parseField. serialize writes the four string
 * fields in the order authData, jid, pushToken, streamId, leaving out nulls.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Maps jid, authData, streamId and pushToken. Null fields are left out when serializing.
 */
public final class AuthPacket$$JsonObjectMapper extends JsonMapper<AuthPacket> {
    public AuthPacket parse(JsonParser jsonParser) throws java.io.IOException {
        AuthPacket instance = new AuthPacket();
        // A fresh parser has no current token yet, so it advances once to reach the object's
        // start.
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
        // Input that is not an object, such as an array or a string, is skipped whole and yields
        // null rather than an empty packet.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value, which parseField reads.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When no case read an object or array value, this skips its children so the loop
            // resumes at the next field name; on scalars it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Unknown names are ignored. getValueAsString(null) turns a number or boolean into its text,
     * and a JSON null, object or array into null.
     */
    public void parseField(AuthPacket instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("authData".equals(fieldName)) {
            instance._authData = jsonParser.getValueAsString(null);
        } else if ("jid".equals(fieldName)) {
            instance._jid = jsonParser.getValueAsString(null);
        } else if ("pushToken".equals(fieldName)) {
            instance._pushToken = jsonParser.getValueAsString(null);
        } else if ("streamId".equals(fieldName)) {
            instance._streamId = jsonParser.getValueAsString(null);
        }
    }

    /**
     * Passing writeStartAndEnd as false lets a caller write these fields into an object it has
     * already opened.
     */
    public void serialize(AuthPacket object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._authData != null) {
            jsonGenerator.writeStringField("authData", object._authData);
        }
        if (object._jid != null) {
            jsonGenerator.writeStringField("jid", object._jid);
        }
        if (object._pushToken != null) {
            jsonGenerator.writeStringField("pushToken", object._pushToken);
        }
        if (object._streamId != null) {
            jsonGenerator.writeStringField("streamId", object._streamId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
