/*
 * LoganSquare mapper for SendOtp.Payload. serialize writes phoneNumber itself and hands the fields
 * inherited from OMSPayload to that class's mapper. parse walks one JSON object token by token and
 * sends each field to parseField. For any name other than phoneNumber, parseField falls back to
 * the same parent mapper.
 */
package games.kapow.auth.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// Class name follows LoganSquare's mapper lookup convention.
class `SendOtp$Payload$$JsonObjectMapper` : JsonMapper<SendOtp.Payload>() {

    companion object {
        /**
         * Looked up once, when the companion object is initialised. It handles the fields that
         * OMSPayload defines.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

    override fun parse(jsonParser: JsonParser): SendOtp.Payload? {
        val instance = SendOtp.Payload()
        // A fresh parser has no current token yet, so the first one is read. A parser already
        // positioned on a nested value is used as it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as an array, a scalar or JSON null, is skipped
        // whole and yields null instead of an empty payload.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name to its value before parseField reads it. skipChildren then
            // steps past any nested object or array the handler left unread, so the loop resumes
            // at the next name.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SendOtp.Payload, fieldName: String?, jsonParser: JsonParser) {
        when {
            fieldName == "phoneNumber" -> instance.phoneNumber = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: SendOtp.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeStringField("phoneNumber", obj.phoneNumber)
        // Passing false keeps the parent mapper from opening or closing its own object, so its
        // fields land inside this one.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
