/*
 * Reads and writes the single-field Preference wrapper as JSON, for LoganSquare. Each parse
 * consumes exactly one value. An object is walked to its END_OBJECT, and the value field is kept
 * as text. Any other value is skipped and yields null. PreferenceMap's mapper calls this parse for
 * its imageUri and gender fields.
 */
package games.kapow.zeus

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves generated mappers by this exact class name
class `ZeusProteusClient$Preference$$JsonObjectMapper` : JsonMapper<ZeusProteusClient.Preference>() {

    override fun parse(jsonParser: JsonParser): ZeusProteusClient.Preference? {
        val instance = ZeusProteusClient.Preference()
        // A new parser has no current token. When called from PreferenceMap's mapper, the parser
        // already stands on START_OBJECT.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything but an object is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Steps over an object or array under an unknown name, or under value itself, so the
            // loop stays in step.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ZeusProteusClient.Preference, fieldName: String?, jsonParser: JsonParser) {
        // For example, {"value": "f"} sets value to "f". {"value": null} or {"value": {}} leave it
        // null, and other names are ignored.
        when (fieldName) {
            "value" -> instance.value = jsonParser.getValueAsString(null)
        }
    }

    /**
     * Writes only the field when writeStartAndEnd is false. PreferenceMap's mapper passes true so
     * the nested object gets its own braces.
     */
    override fun serialize(obj: ZeusProteusClient.Preference, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out.
        obj.value?.let { jsonGenerator.writeStringField("value", it) }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
