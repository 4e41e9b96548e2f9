/*
 * Converts Properties to and from JSON through the streaming Jackson parser and generator that
 * LoganSquare's JsonMapper uses. parse walks a single JSON object and passes each field name to
 * parseField, which copies the five known string fields onto the instance. serialize writes those
 * same fields in alphabetical order and leaves out any that are null.
 */
package games.kapow.medusa.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Properties$$JsonObjectMapper` : JsonMapper<Properties>() {
    override fun parse(jsonParser: JsonParser): Properties? {
        // Starts from a freshly built instance, so any field missing from the JSON keeps the
        // device and locale values set in the Properties initializers.
        val instance = Properties()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object is skipped whole and the result is null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips a nested object or array value, so the loop resumes at the next field name;
            // parseField ignores fields with unknown names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Properties, fieldName: String?, jsonParser: JsonParser) {
        if ("deviceModel" == fieldName) {
            instance.deviceModel = jsonParser.getValueAsString(null)
        } else if ("deviceType" == fieldName) {
            instance.deviceType = jsonParser.getValueAsString(null)
        } else if ("locale" == fieldName) {
            instance.locale = jsonParser.getValueAsString(null)
        } else if ("os" == fieldName) {
            instance.os = jsonParser.getValueAsString(null)
        } else if ("osVersion" == fieldName) {
            instance.osVersion = jsonParser.getValueAsString(null)
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, so a caller can place them
     * inside an enclosing object.
     */
    override fun serialize(obj: Properties, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null field is left out instead of being written as JSON null.
        if (obj.deviceModel != null) {
            jsonGenerator.writeStringField("deviceModel", obj.deviceModel)
        }
        if (obj.deviceType != null) {
            jsonGenerator.writeStringField("deviceType", obj.deviceType)
        }
        if (obj.locale != null) {
            jsonGenerator.writeStringField("locale", obj.locale)
        }
        if (obj.os != null) {
            jsonGenerator.writeStringField("os", obj.os)
        }
        if (obj.osVersion != null) {
            jsonGenerator.writeStringField("osVersion", obj.osVersion)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
