/*
 * Reads and writes GetGameOutcome.Payload as JSON. gameId and roomJid are handled here, and all
 * other fields are passed to the OMSPayload mapper. parse returns null for a non-object value and
 * skips nested values it does not consume.
 */
package games.kapow.kratos.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

import java.io.IOException

class `GetGameOutcome$Payload$$JsonObjectMapper` : JsonMapper<GetGameOutcome.Payload>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GetGameOutcome.Payload? {
        var instance: GetGameOutcome.Payload? = GetGameOutcome.Payload()
        // Moves a fresh parser onto its first token before the object check.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Keeps the loop on key boundaries when a value is an object or array.
                jsonParser.skipChildren()
            }
        }

        // No validation runs, so a payload missing either key keeps its empty-string default.
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GetGameOutcome.Payload, fieldName: String?, jsonParser: JsonParser) {
        // A repeated key keeps its last value. Keys other than these two are handed to the parent
        // mapper.
        if ("gameId" == fieldName) instance.gameId = jsonParser.getValueAsString(null)
        else if("roomJid" == fieldName) instance.roomJid = jsonParser.getValueAsString(null)
        else parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    @Throws(IOException::class)
    override fun serialize(`object`: GetGameOutcome.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Both properties have non-null types, so both keys are written whenever the object is
        // non-null, as empty strings if they were never set.
        if (`object`!!.gameId != null) jsonGenerator.writeStringField("gameId", `object`.gameId)
        if (`object`.roomJid != null) jsonGenerator.writeStringField("roomJid", `object`.roomJid)
        // The parent's fields go into the same object, because only this method opens and closes
        // it.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}
