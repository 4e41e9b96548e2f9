/*
 * Converts Winning to and from JSON by walking Jackson tokens, and hands each element of
 * beatenStandings to the Leader mapper it gets from LoganSquare. parse uses the same field loop as
 * the Leader mapper but does no validation of its own. A Leader element that fails validation
 * throws out of the whole parse. serialize writes the nested list first, then the two numeric
 * fields, then the optional ones.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `Winning$$JsonObjectMapper` : JsonMapper<Winning>() {
    companion object {
        /**
         * Looked up once for the class and shared by every parse and serialize call.
         */
        private val leaderMapper: JsonMapper<Leader> = LoganSquare.mapperFor(Leader::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Winning? {
        // Fields absent from the JSON keep these defaults: createdAt and rank at -1, score null,
        // and an empty list.
        val instance = Winning()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each step sits on a field name. It advances to the value, parses it, then skips any
        // nested structure left unread.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Winning, fieldName: String?, jsonParser: JsonParser) {
        if ("beatenStandings".equals(fieldName)) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection1 = ArrayList<Leader>()
                // Each step lands on an element's first token. leaderMapper.parse consumes through
                // that object's END_OBJECT, so the next nextToken reaches the following element or
                // END_ARRAY.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val value1 = leaderMapper.parse(jsonParser)
                    collection1.add(value1)
                }
                instance.beatenStandings = collection1
            } else {
                // the list is never null, so a missing array becomes an empty one
                instance.beatenStandings = ArrayList()
            }
        } else if ("createdAt".equals(fieldName)) {
            // valueAsLong gives 0, not the -1 default, when the value is null or non-numeric.
            instance.createdAt = jsonParser.valueAsLong
        } else if ("rank".equals(fieldName)) {
            instance.rank = jsonParser.valueAsInt
        } else if ("score".equals(fieldName)) {
            // An explicit JSON null keeps score null, where valueAsInt would have produced 0.
            instance.score = if (jsonParser.currentToken !== JsonToken.VALUE_NULL)
                jsonParser.valueAsInt else null
        } else if ("tournamentId".equals(fieldName)) {
            instance.tournamentId = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Winning, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The property has a non-null type, so this check always passes and the array, possibly
        // empty, is always written.
        val lslocalbeatenStandings = `object`.beatenStandings
        if (lslocalbeatenStandings != null) {
            jsonGenerator.writeFieldName("beatenStandings")
            jsonGenerator.writeStartArray()
            for (element1 in lslocalbeatenStandings) {
                if (element1 != null) {
                    // Passing true makes the Leader mapper wrap each element in its own braces.
                    leaderMapper.serialize(element1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // createdAt and rank are always written, even when they are -1, so an absent value
        // round-trips as -1.
        jsonGenerator.writeNumberField("createdAt", `object`.createdAt)
        jsonGenerator.writeNumberField("rank", `object`.rank)
        // A null score is left out rather than written as JSON null, and parsing the output leaves
        // it null either way.
        if (`object`.score != null) {
            jsonGenerator.writeNumberField("score", `object`.score!!)
        }
        if (`object`.tournamentId != null) {
            jsonGenerator.writeStringField("tournamentId", `object`.tournamentId)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
