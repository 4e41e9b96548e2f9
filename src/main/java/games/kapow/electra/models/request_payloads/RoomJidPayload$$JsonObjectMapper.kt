/*
 * Converts RoomJidPayload to and from JSON, leaving the fields inherited from OMSPayload to
 * OMSPayload's own LoganSquare mapper. parse feeds each field to parseField, which keeps roomJid
 * and forwards every other name to that parent mapper on the same instance. serialize writes
 * roomJid, then has the parent add its fields to the same object. No validation runs after
 * parsing.
 */
package games.kapow.electra.models.request_payloads

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `RoomJidPayload$$JsonObjectMapper` : JsonMapper<RoomJidPayload>() {
    companion object {
        /**
         * Looked up once, when the companion is first used, and shared by every parse and
         * serialize call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<OMSPayload>(OMSPayload::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RoomJidPayload? {
        var instance: RoomJidPayload? = RoomJidPayload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance!!, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RoomJidPayload, fieldName: String?, jsonParser: JsonParser) {
        if ("roomJid" == fieldName) {
            instance.roomJid = jsonParser.getValueAsString(null)
        } else {
            // Any name other than roomJid, known or not, is left to the parent mapper to read or
            // to ignore.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: RoomJidPayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", `object`.roomJid)
        }

        // Passing false keeps the parent from opening or closing a second object, so its fields
        // sit beside roomJid.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
