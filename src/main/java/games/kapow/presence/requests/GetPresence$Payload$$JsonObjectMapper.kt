/*
 * Converts GetPresence.Payload to and from JSON with Jackson's streaming API, for LoganSquare. Its
 * jid field is read and written here. Every other field name is passed to the OMSPayload mapper,
 * which also writes its own fields into the same object during serialisation.
 */
package games.kapow.presence.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// Class name follows LoganSquare's mapper lookup convention.
class `GetPresence$Payload$$JsonObjectMapper` : JsonMapper<GetPresence.Payload>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

    override fun parse(jsonParser: JsonParser): GetPresence.Payload? {
        var instance: GetPresence.Payload? = GetPresence.Payload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value at the start is skipped along with its children, and the result is
        // null instead of a payload.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // This skips whatever nested content parseField did not consume, which keeps the
                // loop aligned on field names.
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: GetPresence.Payload, fieldName: String?, jsonParser: JsonParser) {
        when {
            fieldName == "jid" -> {
                // With a null default, an object, array or JSON null gives null, while other
                // scalars are turned into text, so "jid": 5 becomes "5".
                instance.jid = jsonParser.getValueAsString(null)
            } else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        obj: GetPresence.Payload,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The jid key is left out entirely when the field holds null.
        if (obj.jid != null) {
            jsonGenerator.writeStringField("jid", obj.jid)
        }
        // Passing false keeps the parent mapper from opening or closing a second object around its
        // fields.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
