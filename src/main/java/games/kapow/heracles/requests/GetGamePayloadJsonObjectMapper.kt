/*
 * Reads and writes GetGame.Payload as JSON. The gameId field is handled here, and every other
 * field is handed to the mapper LoganSquare holds for OMSPayload. parse walks the object's fields
 * through parseField, and serialize writes gameId and then the base fields inside the same object.
 */
package games.kapow.heracles.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload
import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `GetGame$Payload$$JsonObjectMapper` : JsonMapper<GetGame.Payload>() {
    companion object {
        private val sOMSPayloadMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GetGame.Payload? {
        var instance: GetGame.Payload? = GetGame.Payload()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A value that is not a JSON object is skipped whole and gives a null result.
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

    @Throws(IOException::class)
    override fun parseField(instance: GetGame.Payload, fieldName: String?, jsonParser: JsonParser) {
        if ("gameId" == fieldName) {
            instance.gameId = jsonParser.getValueAsString(null)
        } else {
            // Unrecognised names go to the base mapper, so they are parsed as OMSPayload's mapper
            // defines them.
            sOMSPayloadMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(payload: GetGame.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (payload.gameId != null) {
            jsonGenerator.writeStringField("gameId", payload.gameId)
        }

        // Passing false keeps the base mapper from opening a second object, so its fields land
        // beside gameId, as in {"gameId":"g1",...}.
        sOMSPayloadMapper.serialize(payload, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
