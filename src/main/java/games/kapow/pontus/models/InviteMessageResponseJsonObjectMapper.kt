/*
 * LoganSquare mapper for InviteMessageResponse and its three strings: title, description and link.
 * parse starts from an empty response, gives each field of the object to parseField and skips what
 * that left unread, so unknown or nested fields pass by. serialize writes only the fields that are
 * set.
 */
package games.kapow.pontus.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `InviteMessageResponse$$JsonObjectMapper` : JsonMapper<InviteMessageResponse>() {

    override fun parse(jsonParser: JsonParser): InviteMessageResponse? {
        val instance = InviteMessageResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything but an object is skipped whole and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // A field that appears twice overwrites the earlier value, so the last one wins.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: InviteMessageResponse, fieldName: String?, jsonParser: JsonParser) {
        // getValueAsString(null) takes a string as it is, turns a number or boolean into its text
        // (42 becomes "42"), and gives null for JSON null, an object or an array.
        when (fieldName) {
            "description" -> instance.description = jsonParser.getValueAsString(null)
            "link" -> instance.link = jsonParser.getValueAsString(null)
            "title" -> instance.title = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(value: InviteMessageResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out rather than written as JSON null.
        if (value.description != null) {
            jsonGenerator.writeStringField("description", value.description)
        }
        if (value.link != null) {
            jsonGenerator.writeStringField("link", value.link)
        }
        if (value.title != null) {
            jsonGenerator.writeStringField("title", value.title)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
