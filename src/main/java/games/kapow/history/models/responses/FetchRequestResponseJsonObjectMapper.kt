/*
 * Reads and writes FetchRequestResponse as JSON with Jackson's streaming parser, under the
 * LoganSquare JsonMapper contract. parse walks one object's fields, hands each field to
 * parseField, and then calls validateResponse, so a missing or null hasMore raises
 * InvalidJsonException. Only hasMore is read or written, and historyMessages never appears in the
 * JSON.
 */
package games.kapow.history.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `FetchRequestResponse$$JsonObjectMapper` : JsonMapper<FetchRequestResponse>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): FetchRequestResponse? {
        val instance = FetchRequestResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as an array or a scalar, is skipped and yields null
        // rather than an error.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // skipChildren drops the value of an unknown field when it is an object or array, so
            // the loop resumes at the next field name.
            jsonParser.skipChildren()
        }
        instance.validateResponse()
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FetchRequestResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("hasMore" == fieldName) {
            // valueAsBoolean coerces its input: a number reads as true unless it is 0, and an
            // unreadable value reads as false.
            instance.hasMore = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: FetchRequestResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null hasMore is left out rather than written as a JSON null.
        obj.hasMore?.let {
            jsonGenerator.writeBooleanField("hasMore", obj.hasMore!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
