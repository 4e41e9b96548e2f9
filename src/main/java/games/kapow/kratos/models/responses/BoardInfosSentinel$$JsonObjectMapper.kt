/*
 * LoganSquare mapper for BoardInfosSentinel, which has a single field, fragmentCount. parse hands
 * each field of the object to parseField, skips what that left unread and then validates the
 * result. serialize writes fragmentCount only when it is set, leaving it out rather than writing
 * null.
 */
package games.kapow.kratos.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `BoardInfosSentinel$$JsonObjectMapper` : JsonMapper<BoardInfosSentinel>() {

    override fun parse(jsonParser: JsonParser): BoardInfosSentinel? {
        val instance = BoardInfosSentinel()
        // A fresh parser is first moved onto its first token; one already placed at a value is
        // read from there.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Jumps over a nested object or array that parseField did not read, so the loop
            // resumes at the next field name.
            jsonParser.skipChildren()
        }
        // A missing or null fragmentCount fails the parse here.
        instance.validateResponse()
        return instance
    }

    override fun parseField(instance: BoardInfosSentinel, fieldName: String?, jsonParser: JsonParser) {
        if ("fragmentCount" == fieldName) {
            instance.fragmentCount = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
        }
    }

    override fun serialize(obj: BoardInfosSentinel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.fragmentCount != null) {
            jsonGenerator.writeNumberField("fragmentCount", obj.fragmentCount!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
