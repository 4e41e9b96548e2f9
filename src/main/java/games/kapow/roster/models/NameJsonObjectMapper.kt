/*
 * LoganSquare mapper for Name. parse reads one JSON object key by key through parseField, skips
 * unknown keys, and then validates. serialize writes firstName and lastName and leaves out either
 * one that is null.
 */
package games.kapow.roster.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `Name$$JsonObjectMapper` : JsonMapper<Name>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Name? {
        var instance: Name? = Name()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, such as JSON null for a friend's name, is skipped and
        // returns null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Skips a nested object or array under a key that parseField ignores, which keeps
                // the loop at this object's level.
                jsonParser.skipChildren()
            }
            // A missing or blank firstName throws InvalidJsonException here, only after every key
            // has been read.
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Name, fieldName: String, jsonParser: JsonParser) {
        if ("firstName" == fieldName) {
            instance.firstName = jsonParser.getValueAsString(null)
        } else if ("lastName" == fieldName) {
            instance.lastName = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Name, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.firstName != null) {
            jsonGenerator.writeStringField("firstName", `object`.firstName)
        }
        if (`object`.lastName != null) {
            jsonGenerator.writeStringField("lastName", `object`.lastName)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
