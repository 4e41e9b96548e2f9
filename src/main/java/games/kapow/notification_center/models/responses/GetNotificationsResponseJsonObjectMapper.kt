/*
 * Turns JSON into a GetNotificationsResponse and back for LoganSquare, using Jackson's streaming
 * parser and generator. parse expects the parser to sit on, or just before, a START_OBJECT. It
 * sends each field to parseField and then calls validateResponse, so a missing count or timestamp
 * makes parse throw InvalidJsonException. serialize writes only the non-null fields, and the
 * braces are optional so the fields can be embedded in an enclosing object.
 */
package games.kapow.notification_center.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetNotificationsResponse$$JsonObjectMapper` : JsonMapper<GetNotificationsResponse>() {

    override fun parse(jsonParser: JsonParser): GetNotificationsResponse? {
        var instance: GetNotificationsResponse? = GetNotificationsResponse()
        // A fresh parser has no current token yet, so one step is needed to reach the first token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // Any value other than an object, such as an array or a JSON null, is skipped whole and
        // yields null without validation.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                // Moves from the field name to its value, which is where parseField reads.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Passes over the contents of a nested object or array value so the loop resumes
                // at the next field; for scalar values it has no effect.
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    override fun parseField(instance: GetNotificationsResponse, fieldName: String, jsonParser: JsonParser) {
        if ("fragmentCount" == fieldName) {
            // A JSON null leaves the field null, which validateResponse then rejects.
            instance.fragmentCount = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        } else if ("timestamp" == fieldName) {
            instance.timestamp = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
        }
    }


    override fun serialize(`object`: GetNotificationsResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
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
