/*
 * Converts GetBoardInfoFragmented.Payload to and from JSON. gameId is handled here, and every
 * other field is delegated to the OMSPayload mapper, for both reading and writing, so inherited
 * payload fields go through the same calls. Unlike the Standing mapper, parse runs no validation,
 * so a missing gameId simply stays null.
 */
package games.kapow.kratos.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

import java.io.IOException

class `GetBoardInfoFragmented$Payload$$JsonObjectMapper` : JsonMapper<GetBoardInfoFragmented.Payload>() {
    companion object {
        /**
         * Looked up once and shared by all instances of this mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GetBoardInfoFragmented.Payload? {
        var instance: GetBoardInfoFragmented.Payload? = GetBoardInfoFragmented.Payload()
        // Advances a fresh parser onto its first token so the object check below sees real input.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Skips nested values that parseField did not consume, keeping the loop aligned on
                // keys.
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GetBoardInfoFragmented.Payload, fieldName: String?, jsonParser: JsonParser) {
        if ("gameId" == fieldName) {
            instance.gameId = jsonParser.getValueAsString(null)
        } else {
            // Any key other than gameId goes to the parent mapper, which may fill inherited fields
            // or ignore the key.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: GetBoardInfoFragmented.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`!!.gameId != null) {
            jsonGenerator.writeStringField("gameId", `object`.gameId)
        }
        // Passing false makes the parent write its fields into the object opened here instead of a
        // nested one. Because this runs after gameId, gameId comes first in the output.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
