/*
 * Reads and writes one UpdateUserEntity.Payload.Attributes as a JSON object with the fields key
 * and val. parse walks the object and passes each field to parseField. serialize writes only the
 * fields that are set.
 */
package games.kapow.medusa.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// Named the way LoganSquare looks up the mapper of UpdateUserEntity.Payload.Attributes
class `UpdateUserEntity$Payload$Attributes$$JsonObjectMapper` : JsonMapper<UpdateUserEntity.Payload.Attributes>() {

    override fun parse(jsonParser: JsonParser): UpdateUserEntity.Payload.Attributes? {
        var instance: UpdateUserEntity.Payload.Attributes? = UpdateUserEntity.Payload.Attributes()
        if (jsonParser.currentToken == null)
        jsonParser.nextToken()
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // parseField ignores any field other than key and val, and this call skips past any
            // object or array such a field held.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UpdateUserEntity.Payload.Attributes?, fieldName: String?, jsonParser: JsonParser) {
        if ("key".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or a non-scalar value, and the
            // text form of a number or boolean, so "val": 7 is stored as the string 7.
            instance!!.key = jsonParser.getValueAsString(null)
        } else if ("val".equals(fieldName)) {
            instance!!.value = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(payload: UpdateUserEntity.Payload.Attributes?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // A null key or value is left out rather than written as null. For example, a pair with
        // key level and no value becomes {"key":"level"}.
        val key = payload!!.key
        if (key != null) {
            jsonGenerator.writeStringField("key", key)
        }

        val `value` = payload.value
        if (`value` != null) {
            jsonGenerator.writeStringField("val", `value`)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
