/*
 * Reads and writes GetGamesResponse as JSON through Jackson's streaming parser and generator, and
 * hands each game element to the mapper LoganSquare holds for Game. parse walks the object's
 * fields, passes each one to parseField, then calls validateResponse, so a response without a
 * games array throws. serialize writes only the games field.
 */
package games.kapow.heracles.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.heracles.models.Game
import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `GetGamesResponse$$JsonObjectMapper` : JsonMapper<GetGamesResponse>() {
    companion object {
        /**
         * Looked up once when the class loads, then shared by parse and serialize for every game
         * element.
         */
        private val sGameMapper = LoganSquare.mapperFor(Game::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GetGamesResponse? {
        var instance: GetGamesResponse? = GetGamesResponse()
        // A fresh parser sits before its first token, so it is advanced once; a parser handed over
        // mid-stream already points at this object's start.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any other value, such as a JSON array or null, is skipped whole and gives a null result
        // without validation.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()

                parseField(instance!!, fieldName, jsonParser)
                // skipChildren steps over a value left at an unread object or array, so an unknown
                // field like {"x":[1]} is passed over.
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GetGamesResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("games" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val games = ArrayList<Game>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val game = sGameMapper.parse(jsonParser)
                    games.add(game)
                }
                instance.games = games
            } else {
                // A games value that is not an array, such as null or a string, clears the list,
                // which validateResponse then rejects.
                instance.games = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(getGamesResponse: GetGamesResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val games = getGamesResponse.games
        // With a null list the games key is left out of the output entirely.
        if (games != null) {
            jsonGenerator.writeFieldName("games")
            jsonGenerator.writeStartArray()

            for (lslocalgames in games) {
                // Null entries are dropped, so a list of [g, null] is written as a one-element
                // array.
                if (lslocalgames != null) {
                    sGameMapper.serialize(lslocalgames, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
