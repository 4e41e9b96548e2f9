/*
 * Reads and writes InvitedContact as a flat JSON object with two text fields, countryCode and
 * nationalNumber. parse walks the object's fields, parseField keeps the two it knows, and the rest
 * are skipped. serialize writes the two fields back, inside its own braces only when asked.
 */
package games.kapow.electra.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by its class name.
@Suppress("unused")
class `InvitedContact$$JsonObjectMapper` : JsonMapper<InvitedContact>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): InvitedContact? {
        var instance: InvitedContact? = InvitedContact()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as null or an array, is skipped whole and yields null
        // rather than a contact.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            // For {"countryCode":"44","extra":{"a":1}}, parseField ignores "extra" and this call
            // skips its inner object, so the loop next sees the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: InvitedContact, fieldName: String?, jsonParser: JsonParser) {
        if ("countryCode" == fieldName) {
            instance.countryCode = jsonParser.getValueAsString(null)
        } else if ("nationalNumber" == fieldName) {
            instance.nationalNumber = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(value: InvitedContact, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (value.countryCode != null) {
            jsonGenerator.writeStringField("countryCode", value.countryCode)
        }
        if (value.nationalNumber != null) {
            jsonGenerator.writeStringField("nationalNumber", value.nationalNumber)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
