/*
 * Converts GetFriendsPresence.Payload to and from JSON with Jackson's streaming parser and
 * generator, for LoganSquare. The payload's own timestamp field is handled here. On input, every
 * other field name goes to the OMSPayload mapper, and on output that mapper adds the inherited
 * fields, so the subclass and base fields share one JSON object.
 */
package games.kapow.presence.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// Class name follows LoganSquare's mapper lookup convention.
class `GetFriendsPresence$Payload$$JsonObjectMapper` : JsonMapper<GetFriendsPresence.Payload>() {

    companion object {
        /**
         * This is looked up once, when the companion is initialised, and both parseField and
         * serialize delegate the base-class fields to it.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

    override fun parse(jsonParser: JsonParser): GetFriendsPresence.Payload? {
        var instance: GetFriendsPresence.Payload? = GetFriendsPresence.Payload()
        // A parser that has not been advanced yet has no current token, so it steps onto the first
        // one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty payload.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // This skips any nested object or array that parseField left unread, so the next
                // nextToken lands on a field name or on the closing brace.
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: GetFriendsPresence.Payload, fieldName: String?, jsonParser: JsonParser) {
        when {
            fieldName == "timestamp" -> {
                instance.timestamp = jsonParser.valueAsLong
            } else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        obj: GetFriendsPresence.Payload,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The timestamp is always written, so a default Payload() produces "timestamp":0 ahead of
        // the parent's fields.
        jsonGenerator.writeNumberField("timestamp", obj.timestamp)
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
