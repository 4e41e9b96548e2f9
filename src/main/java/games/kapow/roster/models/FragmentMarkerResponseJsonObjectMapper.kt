/*
 * LoganSquare mapper for FragmentMarkerResponse, built on Jackson's streaming API. parse walks one
 * JSON object, hands each key to parseField and then validates. serialize writes the two numbers
 * back and leaves out nulls.
 */
package games.kapow.roster.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `FragmentMarkerResponse$$JsonObjectMapper` : JsonMapper<FragmentMarkerResponse>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): FragmentMarkerResponse? {
        var instance: FragmentMarkerResponse? = FragmentMarkerResponse()
        // A fresh parser has no current token yet, so it is advanced once to the first token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as a bare number or an array, is skipped whole, and
        // parse returns null instead of throwing.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                // Moves from the key to its value. skipChildren then skips any object or array
                // value left unread, so an unknown nested key does not derail the loop.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FragmentMarkerResponse, fieldName: String, jsonParser: JsonParser) {
        if ("fragmentCount" == fieldName) {
            instance.fragmentCount = if (jsonParser.currentToken != JsonToken.VALUE_NULL)
                // valueAsInt coerces non-numbers instead of failing, so a string "abc" becomes 0
                // and true becomes 1.
                Integer.valueOf(jsonParser.valueAsInt)
            else
                null
        } else if ("latestTimestamp" == fieldName) {
            instance.latestTimestamp = if (jsonParser.currentToken != JsonToken.VALUE_NULL)
                java.lang.Long.valueOf(jsonParser.valueAsLong)
            else
                null
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: FragmentMarkerResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.fragmentCount != null) {
            jsonGenerator.writeNumberField("fragmentCount", `object`.fragmentCount!!)
        }
        if (`object`.latestTimestamp != null) {
            jsonGenerator.writeNumberField("latestTimestamp", `object`.latestTimestamp!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
