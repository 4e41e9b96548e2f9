/*
 * Reads and writes a Name as JSON with Jackson's streaming parser and generator, for LoganSquare.
 * parse walks one object field by field and hands each value to parseField. serialize writes the
 * fields back. parse works on a new parser, and also on a parser that already stands on the
 * object's START_OBJECT, as it does when a Name is nested in a larger response.
 */
package games.kapow.zeus

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves generated mappers by this exact class name
class `ZeusProteusClient$Name$$JsonObjectMapper` : JsonMapper<ZeusProteusClient.Name>() {

    override fun parse(jsonParser: JsonParser): ZeusProteusClient.Name? {
        val instance = ZeusProteusClient.Name()
        // A new parser has no current token. A nested call already stands on START_OBJECT, so no
        // token is skipped then.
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
            // parseField reads only scalars. Skipping here steps over an object or array value
            // whose content parseField left unread, so the next nextToken lands on the following
            // field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Unknown names are ignored. getValueAsString(null) gives null for a JSON null, an object or
     * an array. It gives text for numbers and booleans, so {"firstName": 7} yields "7".
     */
    override fun parseField(instance: ZeusProteusClient.Name, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "firstName" -> instance.firstName = jsonParser.getValueAsString(null)
            "lastName" -> instance.lastName = jsonParser.getValueAsString(null)
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, into an object the caller has
     * already opened.
     */
    override fun serialize(obj: ZeusProteusClient.Name, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out.
        obj.firstName?.let { jsonGenerator.writeStringField("firstName", it) }
        obj.lastName?.let { jsonGenerator.writeStringField("lastName", it) }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
