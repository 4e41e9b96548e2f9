/*
 * Reads and writes TournamentWinning as JSON with a Jackson streaming parser, handing the nested
 * payloads object to the Payload mapper fetched once from LoganSquare. parse walks the top-level
 * object field by field through parseField and then runs validateResponse, so a push without a
 * winning fails to parse with an exception. serialize writes payloads only when it is set.
 */
package games.kapow.tournament.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by its class name
class `TournamentWinning$$JsonObjectMapper` : JsonMapper<TournamentWinning>() {
    /**
     * Returns null when the current token does not start an object, after skipping that value. A
     * parser that has not yet read a token is advanced once first.
     */
    override fun parse(jsonParser: JsonParser): TournamentWinning? {
        var instance: TournamentWinning? = TournamentWinning()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // Each pass reads a field name, moves onto its value, lets parseField consume it and
            // then skips anything left, so unknown keys and their nested contents are passed over.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
            // Validation runs only after every field has been read, because payloads may appear
            // anywhere in the object.
            instance!!.validateResponse()
        }
        return instance
    }

    override fun parseField(instance: TournamentWinning, fieldName: String?, jsonParser: JsonParser) {
        if ("payloads" == fieldName) {
            instance.payloads = GAMES_KAPOW_TOURNAMENT_PUSHES_TOURNAMENTWINNING_PAYLOAD__JSONOBJECTMAPPER.parse(jsonParser)
        }
    }

    /**
     * Passing false for writeStartAndEnd lets a caller embed these fields in an object it has
     * already opened.
     */
    override fun serialize(obj: TournamentWinning, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.payloads != null) {
            jsonGenerator.writeFieldName("payloads")
            GAMES_KAPOW_TOURNAMENT_PUSHES_TOURNAMENTWINNING_PAYLOAD__JSONOBJECTMAPPER.serialize(obj.payloads!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Looked up once, when the companion is first initialized, and shared by every mapper
         * instance.
         */
        private val GAMES_KAPOW_TOURNAMENT_PUSHES_TOURNAMENTWINNING_PAYLOAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(TournamentWinning.Payload::class.java)
    }
}
