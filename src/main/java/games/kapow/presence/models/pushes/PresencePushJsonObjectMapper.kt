/*
 * PresencePush is read and written with Jackson's streaming parser, and its payloads object is
 * handed to the Payload mapper that LoganSquare supplies. The parse method walks one JSON object,
 * passes each value to parseField, then calls validateResponse. A push with no friendsPresence
 * list therefore raises InvalidJsonException instead of being returned. The serialize method
 * writes payloads only when it is set.
 */
package games.kapow.presence.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name
class `PresencePush$$JsonObjectMapper` : JsonMapper<PresencePush>() {
    private val payloadMapper = LoganSquare.mapperFor(PresencePush.Payload::class.java)

    override fun parse(jsonParser: JsonParser): PresencePush? {
        var instance: PresencePush? = PresencePush()
        // A fresh parser has no current token, so it is advanced once; a parser already positioned
        // by a caller is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value, such as JSON null, is skipped whole and yields null without
        // validation.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // This steps over any nested value that parseField left unread, such as an unknown
                // key's object, so the next nextToken lands on a field name or the closing brace.
                jsonParser.skipChildren()
            }
            // Validation runs only after every field has been read, because payloads may appear
            // anywhere among the keys.
            instance!!.validateResponse()
        }
        return instance
    }

    override fun parseField(instance: PresencePush, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "payloads" -> instance.payloads = payloadMapper.parse(jsonParser)
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, so a caller can place them
     * inside an object it opened itself.
     */
    override fun serialize(`object`: PresencePush, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.payloads != null) {
            jsonGenerator.writeFieldName("payloads")
            payloadMapper.serialize(`object`.payloads!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
