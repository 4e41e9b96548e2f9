/*
 * LoganSquare mapper for MedusaEvent that keeps the whole event as one "parameters" object. Values
 * go through LoganSquare's mapper for Object, held once in the companion, so nested maps, lists
 * and plain values pass both ways. parse starts from an event built with default arguments and
 * lets parseField put the stored map in its place. serialize writes every entry, nulls included.
 */
package games.kapow.medusa.models.events

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// Named the way LoganSquare looks up the mapper of MedusaEvent
class `MedusaEvent$$JsonObjectMapper` : JsonMapper<MedusaEvent>() {
    override fun parse(jsonParser: JsonParser): MedusaEvent? {
        val instance = MedusaEvent()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: MedusaEvent, fieldName: String?, jsonParser: JsonParser) {
        // A "parameters" value that is not an object is left for parse to skip, and the
        // constructor's map stays.
        if ("parameters" == fieldName && jsonParser.currentToken == JsonToken.START_OBJECT) {
            // The stored map replaces the one the constructor started with.
            val parameters = HashMap<String, Any?>()
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                // On a field-name token, text is the key itself.
                val key = jsonParser.text
                jsonParser.nextToken()
                // A JSON null value leaves the key out.
                anyMapper.parse(jsonParser)?.let { parameters[key] = it }
            }
            instance.parameters = parameters
        }
    }

    override fun serialize(obj: MedusaEvent, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeFieldName("parameters")
        jsonGenerator.writeStartObject()
        for ((key, value) in obj.parameters) {
            jsonGenerator.writeFieldName(key)
            // A null entry is written as JSON null, and parseField drops it on reading, so it does
            // not survive a round trip.
            if (value == null) jsonGenerator.writeNull() else anyMapper.serialize(value, jsonGenerator, false)
        }
        jsonGenerator.writeEndObject()
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val anyMapper: JsonMapper<Any> = LoganSquare.mapperFor(Any::class.java)
    }
}
