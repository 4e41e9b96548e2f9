/*
 * Converts a GetViewTemplatesResponse to and from JSON through Jackson's streaming API on behalf
 * of LoganSquare. parse reads a single object field by field through parseField and ends with
 * validateResponse, so a response without a fragment count or timestamp fails with
 * InvalidJsonException. Fields other than the two known names are passed over. The template list
 * is not part of the JSON in either direction. serialize omits null fields and writes the
 * enclosing braces only when asked.
 */
package games.kapow.notification_center.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetViewTemplatesResponse$$JsonObjectMapper` : JsonMapper<GetViewTemplatesResponse>() {

    override fun parse(jsonParser: JsonParser): GetViewTemplatesResponse? {
        var instance: GetViewTemplatesResponse? = GetViewTemplatesResponse()
        // Steps onto the first token when the parser has not been advanced yet.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // Input that is not an object, such as an array, is skipped whole and yields null without
        // validation.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Skips a nested value under an unknown field so the next nextToken lands on a
                // field name or END_OBJECT.
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    override fun parseField(instance: GetViewTemplatesResponse, fieldName: String, jsonParser: JsonParser) {
        if ("fragmentCount" == fieldName) {
            // An explicit JSON null keeps the field null, so validation rejects it just as it
            // rejects an absent field.
            instance.fragmentCount = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        } else if ("timestamp" == fieldName) {
            instance.timestamp = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, into an object the caller has
     * already opened.
     */
    override fun serialize(`object`: GetViewTemplatesResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.fragmentCount != null) {
            jsonGenerator.writeNumberField("fragmentCount", `object`.fragmentCount!!)
        }
        if (`object`.timestamp != null) {
            jsonGenerator.writeNumberField("timestamp", `object`.timestamp!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
