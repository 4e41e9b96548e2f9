/*
 * Converts GetRoomsFragmented.Payload to and from JSON for LoganSquare with Jackson's streaming
 * parser and generator. parse reads a single object and sends each field to parseField. parseField
 * sets sinceTimestamp and passes other names to the OMSPayload mapper. serialize writes
 * sinceTimestamp and then the OMSPayload fields inside the same object.
 */
package games.kapow.electra.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload
import java.io.IOException

class `GetRoomsFragmented$Payload$$JsonObjectMapper` : JsonMapper<GetRoomsFragmented.Payload?>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GetRoomsFragmented.Payload? {
        val instance = GetRoomsFragmented.Payload()
        // Moves a fresh parser onto its first token; a parser already positioned stays put.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value left unread, so the next loop step lands on a field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GetRoomsFragmented.Payload?, fieldName: String?, jsonParser: JsonParser) {
        if ("sinceTimestamp" == fieldName) {
            // valueAsLong gives 0 for values Jackson cannot convert, such as null.
            instance!!.sinceTimestamp = jsonParser.valueAsLong
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: GetRoomsFragmented.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // sinceTimestamp is a non-null Long, so it is always written, 0 included.
        jsonGenerator.writeNumberField("sinceTimestamp", obj!!.sinceTimestamp)
        // Passing false makes the parent fields go into this object without their own braces.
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
