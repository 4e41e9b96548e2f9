/*
 * Reads and writes GetViewTemplate.Payload as JSON. Its own key is templateId; every other key is
 * passed to the OMSPayload mapper that LoganSquare supplies, looked up once in the companion
 * object. Parsing yields null for input that is not an object and does no validation, so an absent
 * templateId keeps the empty default.
 */
package games.kapow.notification_center.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare resolves mappers by the "<Model>$$JsonObjectMapper" class name
class `GetViewTemplate$Payload$$JsonObjectMapper` : JsonMapper<GetViewTemplate.Payload>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    } //END_COMPANION_OBJECT

    override fun parse(jsonParser: JsonParser): GetViewTemplate.Payload? {
        var instance: GetViewTemplate.Payload? = GetViewTemplate.Payload()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A top-level array or scalar is skipped whole, and the result is null.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                // Moves from the key to its value so parseField reads the value token.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Skips any nested object or array the field handlers left unread.
                jsonParser.skipChildren()
            }
        }

        return instance
    } //END_FUN

    override fun parseField(instance: GetViewTemplate.Payload, fieldName: String, jsonParser: JsonParser) {
        if ("templateId" == fieldName) {
            instance.templateId = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    } //END_FUN

    override fun serialize(value: GetViewTemplate.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (value.templateId != null) {
            jsonGenerator.writeStringField("templateId", value.templateId)
        }
        // Writes the OMSPayload fields into the object already opened here rather than into a
        // nested one.
        parentObjectMapper.serialize(value, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    } //END_FUN
} //END_FILE
