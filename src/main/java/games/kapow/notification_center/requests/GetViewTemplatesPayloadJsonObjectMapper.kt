/*
 * Reads and writes GetViewTemplates.Payload as JSON in the same shape as the GetNotifications
 * payload: a numeric sinceTimestamp plus whatever the OMSPayload mapper from LoganSquare handles.
 * parse walks the object's keys through parseField; serialize writes sinceTimestamp, then the
 * parent's fields, inside one object.
 */
package games.kapow.notification_center.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare resolves mappers by the "<Model>$$JsonObjectMapper" class name
class `GetViewTemplates$Payload$$JsonObjectMapper` : JsonMapper<GetViewTemplates.Payload>() {
    override fun parse(jsonParser: JsonParser): GetViewTemplates.Payload? {
        var instance: GetViewTemplates.Payload? = GetViewTemplates.Payload()
        if (jsonParser.getCurrentToken() == null) {
            // Needed when the parser is fresh and has no current token; a parser already on the
            // brace is left there.
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()
                // The !! holds because instance is only set to null on the non-object branch.
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }

        return instance
    } //END_FUN

    override fun parseField(instance: GetViewTemplates.Payload, fieldName: String, jsonParser: JsonParser) {
        if ("sinceTimestamp" == fieldName) {
            instance.sinceTimestamp = jsonParser.getValueAsLong()
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    } //END_FUN

    override fun serialize(value: GetViewTemplates.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Always written, so a payload built with the default carries "sinceTimestamp": 0.
        jsonGenerator.writeNumberField("sinceTimestamp", value.sinceTimestamp)

        parentObjectMapper.serialize(value, jsonGenerator, false)
        // Closes the object only if this call opened it; callers that embed the payload pass
        // false.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    } //END_FUN

    companion object {

        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    } //END_COMPANION_OBJECT
} //END_FILE
