/*
 * Maps NotificationSubresponse to and from JSON for LoganSquare over Jackson's streaming API.
 * parse walks one JSON object, sends each field to parseField and finishes with validateResponse.
 * Because validateResponse also parses the embedded notificationData text, a record missing a
 * required field makes parse throw InvalidJsonException. modificationType goes through a single
 * NotificationType.TypeConverter instance kept in the companion, while the other fields are read
 * as strings or a long. serialize writes the type through that converter, then each other non-null
 * field.
 */
package games.kapow.notification_center.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `NotificationSubresponse$$JsonObjectMapper` : JsonMapper<NotificationSubresponse>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): NotificationSubresponse? {
        var instance: NotificationSubresponse? = NotificationSubresponse()
        // A parser that has not started yet has no current token, so it is moved onto the first
        // one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // A non-object value is skipped entirely and gives null, with no validation.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                // Moves the parser from the field name onto its value, where parseField reads.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // If the value was an object or array that parseField did not consume, this moves
                // past it so the loop sees the next field.
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: NotificationSubresponse, fieldName: String, jsonParser: JsonParser) {
        if ("modificationType" == fieldName) {
            // The converter reads the text and upper-cases it. An unknown or null value becomes
            // null and later fails validation.
            instance.modificationType = GAMES_KAPOW_NOTIFICATION_CENTER_MODELS_RESPONSES_NOTIFICATIONSUBRESPONSE_NOTIFICATIONTYPE_TYPECONVERTER.parse(jsonParser)
        } else if ("notificationData" == fieldName) {
            // getValueAsString returns the text of a scalar but the null default for an object or
            // array. notificationData must therefore arrive as a JSON string; an embedded object
            // is dropped here and then skipped by parse.
            instance.notificationDataStr = jsonParser.getValueAsString(null)
        } else if ("notificationId" == fieldName) {
            instance.notificationId = jsonParser.getValueAsString(null)
        } else if ("templateId" == fieldName) {
            instance.templateId = jsonParser.getValueAsString(null)
        } else if ("updatedTime" == fieldName) {
            // A JSON null leaves updatedTime null, which validateResponse rejects.
            instance.updatedTime = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: NotificationSubresponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The converter writes this field itself under the given name, in lowercase form, for
        // example DELETED as "deleted". It has no null check, unlike the fields below.
        GAMES_KAPOW_NOTIFICATION_CENTER_MODELS_RESPONSES_NOTIFICATIONSUBRESPONSE_NOTIFICATIONTYPE_TYPECONVERTER.serialize(`object`.modificationType, "modificationType", true, jsonGenerator)
        if (`object`.notificationDataStr != null) {
            // The raw string is written back as a string under its wire name, so parsing the
            // output reads it again through getValueAsString.
            jsonGenerator.writeStringField("notificationData", `object`.notificationDataStr)
        }
        if (`object`.notificationId != null) {
            jsonGenerator.writeStringField("notificationId", `object`.notificationId)
        }
        if (`object`.templateId != null) {
            jsonGenerator.writeStringField("templateId", `object`.templateId)
        }
        if (`object`.updatedTime != null) {
            jsonGenerator.writeNumberField("updatedTime", (`object`.updatedTime)!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * One converter instance is shared by every parse and serialize call on this mapper.
         */
        protected val GAMES_KAPOW_NOTIFICATION_CENTER_MODELS_RESPONSES_NOTIFICATIONSUBRESPONSE_NOTIFICATIONTYPE_TYPECONVERTER = NotificationSubresponse.NotificationType.TypeConverter()
    }

}
