/*
 * LoganSquare mapper for GetOnlineProfiles.Payload that handles its own count field and passes
 * every other field to the mapper of its parent, OMSPayload. parse gives each field of the object
 * to parseField and skips what that left unread. serialize writes count first, then writes the
 * parent's fields into the same object by calling the parent with writeStartAndEnd false.
 */
package games.kapow.presence.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// Class name follows LoganSquare's mapper lookup convention.
class `GetOnlineProfiles$Payload$$JsonObjectMapper` : JsonMapper<GetOnlineProfiles.Payload>() {

    companion object {
        /**
         * Looked up once, when the companion is first used, and shared by every instance of this
         * mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

    override fun parse(jsonParser: JsonParser): GetOnlineProfiles.Payload? {
        val instance = GetOnlineProfiles.Payload()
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
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * count uses valueAsInt, so a null or non-numeric value gives 0.
     */
    override fun parseField(instance: GetOnlineProfiles.Payload, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "count" -> instance.count = jsonParser.valueAsInt
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: GetOnlineProfiles.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("count", obj.count)
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
