/*
 * Reads and writes the leaderboard reply, whose leaders field is a JSON object of rank to leader.
 * parse walks the outer object through parseField, which builds a HashMap from the leaders object
 * through the shared Leader mapper. It finishes with validateResponse, so a parse that returns an
 * instance has leaders set. serialize writes the map back as an object, or leaves the field out
 * when it is null.
 */
package games.kapow.tournament.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.db_stores.models.Leader
import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `GetLeaderboardResponse$$JsonObjectMapper` : JsonMapper<GetLeaderboardResponse>() {
    companion object {
        private val leaderMapper: JsonMapper<Leader> = LoganSquare.mapperFor(Leader::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GetLeaderboardResponse? {
        val instance = GetLeaderboardResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any value parseField left unread, such as unknown fields; after a fully read
            // leaders object the parser is on its END_OBJECT and this does nothing.
            jsonParser.skipChildren()
        }
        // A missing or non-object leaders field fails the parse here.
        instance.validateResponse()
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GetLeaderboardResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("leaders" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                val map = HashMap<String, Leader>()
                // For {"1":{...},"2":null,"1":{...}} the map ends with only rank "1", holding the
                // second leader, since a repeated key overwrites the earlier entry.
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // Each field name is a rank and its value the leader at that rank.
                    val key = jsonParser.text
                    jsonParser.nextToken()
                    // A null leader is left out of the map.
                    leaderMapper.parse(jsonParser)?.let { map[key] = it }
                }
                instance.leaders = map
            } else {
                instance.leaders = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(value: GetLeaderboardResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val leaders = value.leaders
        if (leaders != null) {
            jsonGenerator.writeFieldName("leaders")
            jsonGenerator.writeStartObject()
            // Ranks come out in HashMap order, not rank order.
            for ((rank, leader) in leaders) {
                jsonGenerator.writeFieldName(rank)
                leaderMapper.serialize(leader, jsonGenerator, true)
            }
            jsonGenerator.writeEndObject()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
