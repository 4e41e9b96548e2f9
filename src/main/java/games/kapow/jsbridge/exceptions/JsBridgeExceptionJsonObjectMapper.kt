/*
 * Converts a bridge error to and from a JSON object with the keys "cause" and "reason". The
 * errorCause property is read and written under the key "cause". parse walks the object's keys
 * through parseField. serialize always writes the cause, and writes the reason only when it is
 * set.
 */
package games.kapow.jsbridge.exceptions

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// Named the way LoganSquare looks up the mapper of JsBridgeException
class `JsBridgeException$$JsonObjectMapper` : JsonMapper<JsBridgeException>() {
    /**
     * The instance comes from the no-argument constructor, so a missing "cause" stays the empty
     * string and a missing "reason" stays null. A top value that isn't an object gives null.
     */
    override fun parse(jsonParser: JsonParser): JsBridgeException? {
        val instance = JsBridgeException()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // parseField reads each value, and skipChildren passes any nested value it left, so the
        // loop sees only keys.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * A null or nested "cause" value falls back to "", and the same for "reason" falls back to
     * null. Other keys are ignored.
     */
    override fun parseField(instance: JsBridgeException, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "cause" -> instance.errorCause = jsonParser.getValueAsString("")
            "reason" -> instance.reason = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(obj: JsBridgeException, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeStringField("cause", obj.errorCause)
        // A null reason leaves its key out, which parses back as a null reason.
        obj.reason?.let { jsonGenerator.writeStringField("reason", it) }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
