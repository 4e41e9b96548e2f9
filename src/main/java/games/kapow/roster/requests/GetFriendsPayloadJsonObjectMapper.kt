/*
 * Turns GetFriends.Payload to and from JSON through Jackson streaming calls. parse reads one
 * object field by field, and parseField fills the two own fields, passing any other name to the
 * OMSPayload mapper. serialize writes forceFetch and timestamp first, then has the parent mapper
 * write its fields into the same object. Non-object input parses to null rather than an empty
 * payload.
 */
package games.kapow.roster.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

import java.io.IOException

class `GetFriends$Payload$$JsonObjectMapper`() : JsonMapper<GetFriends.Payload>() {


    companion object {

        /**
         * Reads and writes the fields inherited from OMSPayload, so this mapper handles only
         * forceFetch and timestamp itself.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)

    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GetFriends.Payload? {
        val instance: GetFriends.Payload?
        instance = GetFriends.Payload()
        // A fresh parser has no current token yet, so it must be advanced once before the object
        // check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // For a scalar or array, skipChildren discards it, and no payload is returned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name to its value, so parseField reads the value itself.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value that parseField left unread, keeping the loop aligned on the
            // next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GetFriends.Payload, fieldName: String?, jsonParser: JsonParser) {
        if ("forceFetch" == fieldName) {
            instance.forceFetch = jsonParser.valueAsBoolean
        } else if ("timestamp" == fieldName) {
            instance.timestamp = jsonParser.valueAsLong
        } else {
            // Field names that are not known here, including unrecognised ones, are left to the
            // parent mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: GetFriends.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, the caller owns the enclosing braces, as the call to the parent mapper below
        // relies on.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeBooleanField("forceFetch", `object`.forceFetch)
        jsonGenerator.writeNumberField("timestamp", `object`.timestamp)
        // Passing false makes the parent write its fields inside this object without opening a
        // second one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }


}
