/*
 * Reads and writes RoomsFragmentedResponse as JSON with Jackson's streaming parser and generator.
 * parse walks one object, hands each value to parseField, then calls validateResponse, so a
 * returned response has both numbers. serialize writes only the fields that are set.
 */
package games.kapow.electra.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name, so the name has to stay as it is.
class `RoomsFragmentedResponse$$JsonObjectMapper` : JsonMapper<RoomsFragmentedResponse>() {

    override fun parse(jsonParser: JsonParser): RoomsFragmentedResponse? {
        var instance: RoomsFragmentedResponse? = RoomsFragmentedResponse()
        // A fresh parser has no current token yet, so it advances once to reach the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, including JSON null, is skipped whole and gives null
        // instead of an empty response.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName

                jsonParser.nextToken()
                parseField(instance, fieldName, jsonParser)
                // Skips the rest of a nested value under an unhandled key, so the loop resumes at
                // the next field name.
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    override fun parseField(instance: RoomsFragmentedResponse?, fieldName: String?, jsonParser: JsonParser) {
        if ("fragmentCount".equals(fieldName)) {
            // JSON null leaves the field null, which validateResponse then rejects. Other values
            // go through getValueAsLong's coercion.
            instance!!.fragmentCount = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        } else if ("lastActivityTimestamp".equals(fieldName)) {
            instance!!.lastActivityTimestamp = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
        }
    }

    override fun serialize(obj: RoomsFragmentedResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null field is left out rather than written as JSON null.
        if (obj.fragmentCount != null) {
            jsonGenerator.writeNumberField("fragmentCount", obj.fragmentCount!!)
        }
        if (obj.lastActivityTimestamp != null) {
            jsonGenerator.writeNumberField("lastActivityTimestamp", obj.lastActivityTimestamp!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
