/*
 * Reads and writes GetAllTournaments.Payload as JSON. It handles osType and sinceTimestamp itself
 * and passes every other key, and the rest of serialization, to the OMSPayload mapper, so fields
 * inherited from OMSPayload are kept. parse advances through one object with a Jackson streaming
 * parser, and serialize writes this class's fields followed by the parent's into the same object.
 */
package games.kapow.tournament.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare looks this mapper up by its class name
class `GetAllTournaments$Payload$$JsonObjectMapper` : JsonMapper<GetAllTournaments.Payload>() {
    override fun parse(jsonParser: JsonParser): GetAllTournaments.Payload? {
        var instance: GetAllTournaments.Payload? = GetAllTournaments.Payload()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than the start of an object is skipped and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: GetAllTournaments.Payload, fieldName: String?, jsonParser: JsonParser) {
        if ("osType" == fieldName) {
            // Jackson turns scalar tokens such as numbers into text here.
            instance.osType = jsonParser.getValueAsString(null)
        } else if ("sinceTimestamp" == fieldName) {
            // Jackson converts a numeric string and returns 0 for a value it cannot convert.
            instance.sinceTimestamp = jsonParser.getValueAsLong()
        } else {
            // Any key not handled here goes to the parent mapper, which fills the inherited
            // OMSPayload fields.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: GetAllTournaments.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.osType != null) {
            jsonGenerator.writeStringField("osType", obj.osType)
        }
        jsonGenerator.writeNumberField("sinceTimestamp", obj.sinceTimestamp)
        // With false, the parent writes its fields into the object already opened here, without
        // adding braces of its own.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
