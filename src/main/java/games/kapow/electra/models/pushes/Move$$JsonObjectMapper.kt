package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `Move$$JsonObjectMapper` : JsonMapper<Move>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Move? {
        val instance = Move()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A JSON null, array or scalar gives null instead of an error.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the rest of the move's own data, which this model does not hold.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Move, fieldName: String?, jsonParser: JsonParser) {
        if ("lastActivityTimestamp" == fieldName) {
            instance.lastActivityTimestamp = jsonParser.valueAsLong
        }
    }

    @Throws(IOException::class)
    override fun serialize(value: Move, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("lastActivityTimestamp", value.lastActivityTimestamp)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
