/*
 * Reads and writes StandingInfo JSON with Jackson's streaming API, following the parse, parseField
 * and serialize steps of a LoganSquare mapper. The nested player object goes through the
 * PlayerInfo mapper. The three integers are read and written directly.
 */
package games.kapow.jsbridge.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `StandingInfo$$JsonObjectMapper` : JsonMapper<StandingInfo>() {

    /**
     * One PlayerInfo mapper is looked up when this mapper is created and is reused for every
     * nested player.
     */
    private val PLAYER_INFO_mapper = LoganSquare.mapperFor(PlayerInfo::class.java)

    override fun parse(jsonParser: JsonParser): StandingInfo? {
        val standingInfo = StandingInfo()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(standingInfo, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return standingInfo
    }

    override fun parseField(instance: StandingInfo?, fieldName: String?, jsonParser: JsonParser) {
        // Jackson's valueAsInt returns 0 when the value cannot be converted, such as a JSON null
        // or non-numeric text.
        if ("index".equals(fieldName)) {
            instance!!.index = jsonParser.valueAsInt
        }
        else if ("player".equals(fieldName)) {
            instance!!.player = PLAYER_INFO_mapper.parse(jsonParser)
        }
        else if ("rank".equals(fieldName)) {
            instance!!.rank = jsonParser.valueAsInt
        }
        else if ("score".equals(fieldName)) {
            instance!!.score = jsonParser.valueAsInt
        }
    }

    override fun serialize(standingInfo: StandingInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // The fields are written in alphabetical order. The integers are always written, even when
        // 0; only the player is guarded by a null check.
        jsonGenerator.writeNumberField("index", standingInfo.index)
        if (standingInfo.player != null) {
            jsonGenerator.writeFieldName("player")
            PLAYER_INFO_mapper.serialize(standingInfo.player, jsonGenerator, true)
        }
        jsonGenerator.writeNumberField("rank", standingInfo.rank)
        jsonGenerator.writeNumberField("score", standingInfo.score)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
