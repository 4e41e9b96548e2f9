/*
 * Converts GsmKvStore.PersistedRpcPayload to and from JSON for LoganSquare using Jackson
 * streaming. parse walks the fields of one object and hands each to parseField, while serialize
 * writes each property as a string field.
 */
package games.kapow.gsm

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by the "<class>$$JsonObjectMapper" naming convention
class `GsmKvStore$PersistedRpcPayload$$JsonObjectMapper` : JsonMapper<GsmKvStore.PersistedRpcPayload>() {
    /**
     * If the value is not an object, it is skipped and null is returned; for example, the input
     * [1] yields null.
     */
    public override fun parse(jsonParser: JsonParser): GsmKvStore.PersistedRpcPayload? {
        var instance: GsmKvStore.PersistedRpcPayload? = GsmKvStore.PersistedRpcPayload()
        // A fresh parser has no current token yet, so one is read before the START_OBJECT check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // For each field: read its name, step to its value, apply it, then skip any nested
            // value so the next token is a name or END_OBJECT.
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName: String = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    /**
     * Unknown names are ignored; for example, {"gameId":"g","x":1} sets only gameId.
     */
    public override fun parseField(instance: GsmKvStore.PersistedRpcPayload, fieldName: String, jsonParser: JsonParser) {
        if ("functionName" == (fieldName)) {
            instance.functionName = (jsonParser.getValueAsString(null))
        } else if ("gameId" == (fieldName)) {
            instance.gameId = (jsonParser.getValueAsString(null))
        } else if ("parameterStr" == (fieldName)) {
            instance.parameterStr = (jsonParser.getValueAsString(null))
        } else if ("roomJid" == (fieldName)) {
            instance.roomJid = (jsonParser.getValueAsString(null))
        }
    }

    /**
     * When writeStartAndEnd is false, a caller can put these fields inside an object it has
     * already opened.
     */
    public override fun serialize(obj: GsmKvStore.PersistedRpcPayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj.functionName != null) {
            jsonGenerator.writeStringField("functionName", obj.functionName)
        }

        if (obj.gameId != null) {
            jsonGenerator.writeStringField("gameId", obj.gameId)
        }

        if (obj.parameterStr != null) {
            jsonGenerator.writeStringField("parameterStr", obj.parameterStr)
        }

        if (obj.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", obj.roomJid)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
