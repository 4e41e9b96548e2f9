/*
 * Reads and writes the single response field of an InvokeRpcResponse. parse() fills the field from
 * a JSON object, skips every other field, and then calls validateResponse(), so an object without
 * a usable response throws instead of returning. serialize() writes response only when it is set,
 * so serializing an unset value yields {}, which parse() then rejects.
 */
package games.kapow.gsm.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `InvokeRpcResponse$$JsonObjectMapper` : JsonMapper<InvokeRpcResponse>() {

    override fun parse(jsonParser: JsonParser): InvokeRpcResponse? {
        val instance = InvokeRpcResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object input returns null before validation, so a top-level JSON null does not
        // throw.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        // A missing or null response fails the parse here.
        instance.validateResponse()
        return instance
    }

    override fun parseField(instance: InvokeRpcResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("response" == fieldName) {
            // The response is JSON text; an object or array value reads as null.
            instance.response = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(value: InvokeRpcResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (value.response != null) {
            jsonGenerator.writeStringField("response", value.response)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
