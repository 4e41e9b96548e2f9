/*
 * Maps the pursuit-value update body to and from JSON: three string fields, an untyped value, and
 * any fields the OMSPayload mapper knows. parse walks one object field by field through
 * parseField, which fills the own fields and hands other names to the parent mapper. serialize
 * writes the non-null own fields, then lets the parent add its fields to the same object. Both
 * helper mappers are looked up once, in the companion object, and shared.
 */
package games.kapow.pursuit.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// Class name follows LoganSquare's mapper lookup convention.
class `UpdatePursuitValue$Payload$$JsonObjectMapper` : JsonMapper<UpdatePursuitValue.Payload>() {

    override fun parse(jsonParser: JsonParser): UpdatePursuitValue.Payload? {
        val instance = UpdatePursuitValue.Payload()
        // An unread parser has no current token yet, so it is moved onto the first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // JSON null, a scalar or an array yields null; skipChildren moves past an array's
        // contents.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UpdatePursuitValue.Payload, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "gameId" -> instance.gameId = jsonParser.getValueAsString(null)
            "name" -> instance.name = jsonParser.getValueAsString(null)
            "userJid" -> instance.userJid = jsonParser.getValueAsString(null)
            // value is untyped, so it goes through the generic Object mapper.
            "value" -> instance.value = objectMapper.parse(jsonParser)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: UpdatePursuitValue.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        // Null fields are left out rather than written as JSON null.
        if (obj.gameId != null) jsonGenerator.writeStringField("gameId", obj.gameId)
        if (obj.name != null) jsonGenerator.writeStringField("name", obj.name)
        if (obj.userJid != null) jsonGenerator.writeStringField("userJid", obj.userJid)
        if (obj.value != null) {
            jsonGenerator.writeFieldName("value")
            objectMapper.serialize(obj.value, jsonGenerator, true)
        }
        // Passing false stops the parent from opening a second object, so its fields are written
        // inside this one, after value.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
        private val objectMapper: JsonMapper<Any> = LoganSquare.mapperFor(Any::class.java)
    }
}
