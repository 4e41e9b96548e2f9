/*
 * Converts AddPlayers.Payload to and from JSON. parse() reads one object field by field through
 * parseField(). parseField() fills playerJids and roomJid and passes every other name to the
 * OMSPayload mapper, so base-class fields are handled too. serialize() writes the two fields and
 * then lets the same base mapper add its fields into the same object. A null Payload given to
 * serialize() throws NullPointerException at the first !!.
 */
package games.kapow.electra.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload
import java.io.IOException

/**
 * The backquoted name follows LoganSquare's pattern for a nested class,
 * Outer$Inner$$JsonObjectMapper, rather than this file's name.
 */
class `AddPlayers$Payload$$JsonObjectMapper` : JsonMapper<AddPlayers.Payload?>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): AddPlayers.Payload? {
        val instance = AddPlayers.Payload()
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
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: AddPlayers.Payload?, fieldName: String?, jsonParser: JsonParser) {
        if ("playerJids" == fieldName) {
            // Any non-array value, JSON null included, leaves the list null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Null array elements are dropped rather than stored, so ["a",null,"b"] gives
                    // [a, b].
                    jsonParser.getValueAsString(null)?.let { collection.add(it) }
                }
                instance!!.playerJids = collection
            } else {
                instance!!.playerJids = null
            }
        } else if ("roomJid" == fieldName) {
            instance!!.roomJid = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: AddPlayers.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val playerJids = obj!!.playerJids
        if (playerJids != null) {
            jsonGenerator.writeFieldName("playerJids")
            jsonGenerator.writeStartArray()
            for (jid in playerJids) {
                jsonGenerator.writeString(jid)
            }
            jsonGenerator.writeEndArray()
        }
        // roomJid is always written, even when empty, while playerJids is left out when null.
        jsonGenerator.writeStringField("roomJid", obj.roomJid)
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
