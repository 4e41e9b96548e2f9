/*
 * Reads and writes the JSON of an Outcome, which has a numeric lastActivityTimestamp and a ranks
 * object mapping each key to an integer. parse() walks the object's fields, lets parseField() fill
 * the ones it knows and skips the rest. It then calls validateResponse(), so a parse of an object
 * either yields an Outcome with ranks or throws. serialize() always writes the timestamp and
 * writes ranks only when it is set.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `Outcome$$JsonObjectMapper` : JsonMapper<Outcome>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Outcome? {
        val instance = Outcome()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value returns null before validation, so validateResponse() never sees it.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This moves past any object or array value that parseField() did not consume, such as
            // an unknown nested field, so the next token read is the next field name.
            jsonParser.skipChildren()
        }
        // Throws InvalidJsonException when ranks was missing or not an object.
        instance.validateResponse()
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Outcome, fieldName: String?, jsonParser: JsonParser) {
        if ("lastActivityTimestamp" == fieldName) {
            instance.lastActivityTimestamp = jsonParser.valueAsLong
        } else if ("ranks" == fieldName) {
            // A repeated key overwrites the earlier rank, so for {"a":1,"a":2} the map holds a→2.
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                val map = HashMap<String, Int>()
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    val key = jsonParser.text
                    jsonParser.nextToken()
                    // A null rank is left out of the map.
                    if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                        map[key] = jsonParser.valueAsInt
                    }
                }
                instance.ranks = map
            } else {
                // A non-object ranks value, JSON null included, sets null here, which then makes
                // validateResponse() throw.
                instance.ranks = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(value: Outcome, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("lastActivityTimestamp", value.lastActivityTimestamp)
        val ranks = value.ranks
        if (ranks != null) {
            jsonGenerator.writeFieldName("ranks")
            jsonGenerator.writeStartObject()
            for ((jid, rank) in ranks) {
                // Each map entry is written as a numeric field named by its key, the same shape
                // that parseField() reads back.
                jsonGenerator.writeNumberField(jid, rank)
            }
            jsonGenerator.writeEndObject()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
