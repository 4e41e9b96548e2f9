/*
 * Reads and writes the winnings reply. parse walks one JSON object and gives each field value to
 * parseField, which reads only winnings, turning its array into a list through the shared Winning
 * mapper; serialize writes the list back as a winnings array. Unknown fields are skipped by parse
 * after parseField ignores them.
 */
package games.kapow.tournament.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.db_stores.models.Winning
import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `WinningsResponse$$JsonObjectMapper` : JsonMapper<WinningsResponse>() {
    companion object {
        private val winningMapper: JsonMapper<Winning> = LoganSquare.mapperFor(Winning::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): WinningsResponse? {
        val instance = WinningsResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // A whole reply that is null, a scalar or an array gives null rather than an instance.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After the array has been read the parser sits on END_ARRAY, so this skip does
            // nothing for winnings; it only passes over other fields' values.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: WinningsResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("winnings" == fieldName) {
            // If winnings is not an array, for example null, the default empty list stays.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val winnings = ArrayList<Winning>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element is dropped.
                    winningMapper.parse(jsonParser)?.let { winnings.add(it) }
                }
                instance.winnings = winnings
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(value: WinningsResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeFieldName("winnings")
        jsonGenerator.writeStartArray()
        for (winning in value.winnings) {
            winningMapper.serialize(winning, jsonGenerator, true)
        }
        jsonGenerator.writeEndArray()
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
