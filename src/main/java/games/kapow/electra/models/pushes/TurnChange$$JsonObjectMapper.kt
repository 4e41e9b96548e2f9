/*
 * Converts TurnChange pushes between JSON and objects using Jackson's streaming parser and
 * generator. parse walks the fields of one object and hands each value to parseField. It then
 * calls validateResponse, so a push that lacks roomJid or playerJid throws instead of returning a
 * half-filled object. serialize writes the three fields back, inside its own braces only when
 * asked.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `TurnChange$$JsonObjectMapper` : JsonMapper<TurnChange>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): TurnChange? {
        var instance: TurnChange? = TurnChange()
        // A fresh parser has no current token yet, so it is advanced once; a parser already on
        // this object's opening brace is used as it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as a JSON null or an array, is skipped whole and gives
        // null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            // Moves past a nested object or array so that the next token read is the following
            // field name; for scalar values it does nothing.
            jsonParser.skipChildren()
        }
        instance!!.validateResponse()
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: TurnChange, fieldName: String?, jsonParser: JsonParser) {
        if ("lastActivityTimestamp" == fieldName) {
            instance.lastActivityTimestamp = jsonParser.valueAsLong
        } else if ("playerJid" == fieldName) {
            // A missing or non-text value becomes "", which validateResponse then rejects:
            // "playerJid": null throws "playerJid is null or empty".
            instance.playerJid = jsonParser.getValueAsString(null) ?: ""
        } else if ("roomJid" == fieldName) {
            instance.roomJid = jsonParser.getValueAsString(null) ?: ""
        }
    }

    @Throws(IOException::class)
    override fun serialize(value: TurnChange, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        jsonGenerator.writeNumberField("lastActivityTimestamp", value.lastActivityTimestamp)

        if (value.playerJid != null) {
            jsonGenerator.writeStringField("playerJid", value.playerJid)
        }

        if (value.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", value.roomJid)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
