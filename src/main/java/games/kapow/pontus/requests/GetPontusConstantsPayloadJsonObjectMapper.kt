/*
 * Converts GetPontusConstants.Payload to and from one JSON object. The currency field is handled
 * here, and everything else is delegated to the OMSPayload mapper held in the companion. On read,
 * unknown names go to that mapper. On write, it adds the base fields inside the same object.
 */
package games.kapow.pontus.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

class `GetPontusConstants$Payload$$JsonObjectMapper` : JsonMapper<GetPontusConstants.Payload>() {

    override fun parse(jsonParser: JsonParser): GetPontusConstants.Payload? {
        var instance: GetPontusConstants.Payload? = GetPontusConstants.Payload()
        // A fresh parser has no current token, so it is first moved onto one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // Each pass reads a name, moves onto its value, stores it through parseField, and
            // skips any nested structure left behind.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: GetPontusConstants.Payload, fieldName: String, jsonParser: JsonParser) {
        if ("currency" == fieldName) {
            // A JSON null, object or array gives null, while a number such as 840 comes back as
            // the text "840".
            instance.currency = jsonParser.getValueAsString(null)
        } else {
            // Any name other than currency is passed to the base-class mapper.
            parentObjectMapper!!.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(value: GetPontusConstants.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (value.currency != null) {
            jsonGenerator.writeStringField("currency", value.currency)
        }
        // Passing false means the parent writes only its fields, with no object braces of its own.
        parentObjectMapper!!.serialize(value, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
