/*
 * Converts PostGameCompletion.Payload to and from one JSON object. gameId and roomJid are handled
 * here, and other names and base fields are delegated to the OMSPayload mapper kept in the
 * companion. That mapper writes into the object opened here, so one object holds all of the
 * fields.
 */
package games.kapow.pontus.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

class `PostGameCompletion$Payload$$JsonObjectMapper` : JsonMapper<PostGameCompletion.Payload>() {

    override fun parse(jsonParser: JsonParser): PostGameCompletion.Payload? {
        var instance: PostGameCompletion.Payload? = PostGameCompletion.Payload()
        // A fresh parser has no current token, so it is first moved onto one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that does not start with an object is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // Each pass reads a name, moves onto its value, stores it, and then skips any nested
            // value so the next token is a name or the end.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: PostGameCompletion.Payload, fieldName: String, jsonParser: JsonParser) {
        if ("gameId" == fieldName) {
            // A JSON null, object or array gives null here, and numbers come back as their text.
            instance.gameId = jsonParser.getValueAsString(null)
        } else if ("roomJid" == fieldName) {
            instance.roomJid = jsonParser.getValueAsString(null)
        } else {
            // Names other than gameId and roomJid are passed to the base-class mapper.
            parentObjectMapper!!.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(value: PostGameCompletion.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each field is written only when it is non-null.
        if (value.gameId != null) {
            jsonGenerator.writeStringField("gameId", value.gameId)
        }
        if (value.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", value.roomJid)
        }
        // Passing false stops the parent from writing its own braces, so the base fields sit
        // inside this object.
        parentObjectMapper!!.serialize(value, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Fetched once and shared by every instance of this mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
