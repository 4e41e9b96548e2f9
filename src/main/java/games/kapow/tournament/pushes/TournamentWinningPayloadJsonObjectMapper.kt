/*
 * Reads and writes TournamentWinning.Payload with a Jackson streaming parser, mapping its one key,
 * a fully qualified class name, to the Winning model through LoganSquare's Winning mapper. Unlike
 * the outer push mapper, parse does no validation: a missing winning is left null and is only
 * rejected when the payload is parsed as part of a TournamentWinning.
 */
package games.kapow.tournament.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.db_stores.models.Winning

// LoganSquare looks this mapper up by its class name
class `TournamentWinning$Payload$$JsonObjectMapper` : JsonMapper<TournamentWinning.Payload>() {
    override fun parse(jsonParser: JsonParser): TournamentWinning.Payload? {
        var instance: TournamentWinning.Payload? = TournamentWinning.Payload()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, such as a JSON null, gives a null payload. It is skipped
        // first so the surrounding parse stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // Loops until the closing brace. The skipChildren call after parseField moves past any
            // object or array left unread, such as the value under an unknown key.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: TournamentWinning.Payload, fieldName: String?, jsonParser: JsonParser) {
        // Any other key is ignored and leaves winning null.
        if ("olympus.tournament.model.TournamentWinning" == fieldName) {
            instance.winning = GAMES_KAPOW_DB_STORES_MODELS_WINNING__JSONOBJECTMAPPER.parse(jsonParser)
        }
    }

    override fun serialize(obj: TournamentWinning.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null winning is left out entirely instead of being written as JSON null, which yields
        // an empty object.
        if (obj.winning != null) {
            jsonGenerator.writeFieldName("olympus.tournament.model.TournamentWinning")
            GAMES_KAPOW_DB_STORES_MODELS_WINNING__JSONOBJECTMAPPER.serialize(obj.winning!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val GAMES_KAPOW_DB_STORES_MODELS_WINNING__JSONOBJECTMAPPER = LoganSquare.mapperFor(Winning::class.java)
    }
}
