/*
 * Converts GetCurrentBalance.Payload to and from JSON. parse reads one object field by field
 * through parseField. currencyCode is handled here, and every other name goes to the OMSPayload
 * mapper. serialize writes currencyCode first and then the base fields, all inside one object.
 */
package games.kapow.kuber.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare finds this mapper by the payload's class name plus "$$JsonObjectMapper"
class `GetCurrentBalance$Payload$$JsonObjectMapper` : JsonMapper<GetCurrentBalance.Payload>() {

    override fun parse(jsonParser: JsonParser): GetCurrentBalance.Payload? {
        var instance: GetCurrentBalance.Payload? = GetCurrentBalance.Payload()
        // A fresh parser has no current token yet, so one step puts it on the first token. A
        // parser already inside a stream keeps its place.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value yields null rather than a Payload with default fields.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips an unread nested object or array, so the loop stays aligned on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetCurrentBalance.Payload?, fieldName: String?, jsonParser: JsonParser) {
        when {
            "currencyCode".equals(fieldName) -> instance!!.currencyCode = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: GetCurrentBalance.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj!!.currencyCode != null) {
            jsonGenerator.writeStringField("currencyCode", obj.currencyCode)
        }
        // The base fields go into the object opened above because writeStartAndEnd is false here.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
