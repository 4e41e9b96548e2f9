/*
 * Reads and writes PontusConstantsResponse as one JSON object using Jackson's streaming parser and
 * generator. parse walks the object one field at a time, hands each field to parseField, and then
 * validates the filled instance. serialize writes the credit only when it is set, so an empty
 * instance becomes {}.
 */
package games.kapow.pontus.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PontusConstantsResponse$$JsonObjectMapper` : JsonMapper<PontusConstantsResponse>() {

    override fun parse(jsonParser: JsonParser): PontusConstantsResponse? {
        var instance: PontusConstantsResponse? = PontusConstantsResponse()
        // A fresh parser has no current token yet, so it is advanced onto the first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as a bare number or array, is skipped whole and yields
        // null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                // Steps from the field name onto its value so that parseField sees the value
                // token.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Moves past any nested object or array under a field parseField ignores, keeping
                // the loop aligned on field names.
                jsonParser.skipChildren()
            }
            // Throws when referralCredit never appeared or was null.
            instance!!.validateResponse()
        }
        return instance
    }

    override fun parseField(instance: PontusConstantsResponse, fieldName: String, jsonParser: JsonParser) {
        if ("referralCredit" == fieldName) {
            // The number is read as a double and narrowed to a float, so 2.5 becomes 2.5f. A JSON
            // null clears the credit.
            instance.referralCredit = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsDouble.toFloat()
        }
    }

    override fun serialize(value: PontusConstantsResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (value.referralCredit != null) {
            jsonGenerator.writeNumberField("referralCredit", value.referralCredit!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
