/*
 * Reads and writes GetStandings.Payload as JSON with the Jackson streaming API. parse walks an
 * object's keys and hands each value to parseField, which sets three strings and two ints. Other
 * keys go to the OMSPayload mapper. serialize writes keys in alphabetical order, then the parent's
 * fields into the same object.
 */
package games.kapow.kratos.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload
import java.io.IOException

class `GetStandings$Payload$$JsonObjectMapper` : JsonMapper<GetStandings.Payload>() {
    companion object {
        /**
         * Looked up once for the class and shared by parse and serialize for every inherited
         * field.
         */
        private val parentObjectMapper: JsonMapper<OMSPayload> =
                LoganSquare.mapperFor(OMSPayload::class.java)
    }

    override fun parse(jsonParser: JsonParser): GetStandings.Payload? {
        val instance = GetStandings.Payload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as an array or a JSON null, is skipped whole and
        // yields null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            // Each pass starts on a key; the next call moves onto its value.
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Discards any nested value that parseField did not consume, so the loop resumes at
            // the next key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
            instance: GetStandings.Payload,
            fieldName: String?,
            jsonParser: JsonParser
    ) {
        when {
            "boardId" == fieldName -> {
                instance.boardId = jsonParser.getValueAsString(null)
            }
            "count" == fieldName -> {
                // Jackson's getValueAsInt gives 0 when the value cannot be converted, so "count":
                // "abc" reads as 0.
                instance.count = jsonParser.valueAsInt
            }
            "filter" == fieldName -> {
                instance.filter = jsonParser.getValueAsString(null)
            }
            "gameId" == fieldName -> {
                instance.gameId = jsonParser.getValueAsString(null)
            }
            "startIndex" == fieldName -> {
                instance.startIndex = jsonParser.valueAsInt
            }
            else -> {
                // Unknown keys are passed to the parent mapper rather than dropped.
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            `object`: GetStandings.Payload,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.boardId?.let {
            jsonGenerator.writeStringField("boardId", it)
        }
        // Numbers are always written, even 0. For example, startIndex 20 and count 10 give
        // "count":10 here and "startIndex":20 after gameId.
        jsonGenerator.writeNumberField("count", `object`.count)
        `object`.filter?.let {
            jsonGenerator.writeStringField("filter", it)
        }
        `object`.gameId?.let {
            jsonGenerator.writeStringField("gameId", it)
        }
        jsonGenerator.writeNumberField("startIndex", `object`.startIndex)
        // false keeps the parent from opening a second object, so its keys share these braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
