/*
 * Reads and writes CreateRoomWithRandomPlayers.Payload as JSON with Jackson streaming for
 * LoganSquare. parse walks one object field by field and hands each name to parseField. parseField
 * sets the three known fields and passes any other name to the OMSPayload mapper. serialize writes
 * the known fields, then lets that mapper add its own fields inside the same object.
 */
package games.kapow.electra.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload
import java.io.IOException

class `CreateRoomWithRandomPlayers$Payload$$JsonObjectMapper` : JsonMapper<CreateRoomWithRandomPlayers.Payload?>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): CreateRoomWithRandomPlayers.Payload? {
        val instance = CreateRoomWithRandomPlayers.Payload()
        // A fresh parser has no current token yet, so it is moved forward once. A parser already
        // on the object is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as JSON null or an array, is skipped whole and
        // gives null instead of a payload.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This steps over any nested object or array that parseField did not read, so the loop
            // goes on at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: CreateRoomWithRandomPlayers.Payload?, fieldName: String?, jsonParser: JsonParser) {
        if ("attributes" == fieldName) {
            // getValueAsString(null) gives null for JSON null or for values with no string form.
            instance!!.attributes = jsonParser.getValueAsString(null)
        } else if ("gameId" == fieldName) {
            instance!!.gameId = jsonParser.getValueAsString(null)
        } else if ("shouldAddRandomPlayers" == fieldName) {
            // A present but non-boolean value, such as the string "yes", reads as false. An absent
            // key leaves the default true.
            instance!!.shouldAddRandomPlayers = jsonParser.valueAsBoolean
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: CreateRoomWithRandomPlayers.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // attributes and gameId are left out when null, but shouldAddRandomPlayers is always
        // written.
        if (obj!!.attributes != null) {
            jsonGenerator.writeStringField("attributes", obj.attributes)
        }
        if (obj.gameId != null) {
            jsonGenerator.writeStringField("gameId", obj.gameId)
        }
        jsonGenerator.writeBooleanField("shouldAddRandomPlayers", obj.shouldAddRandomPlayers)
        // Passing false keeps the parent mapper from opening or closing a second object.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
                OMSPayload::class.java)
    }
}
