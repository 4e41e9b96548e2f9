/*
 * Reads and writes Player as JSON. jid is plain text, and Player.Affiliation.TypeConverter turns
 * affiliation between text and its enum. parse walks the fields of one object through parseField
 * and skips nested values. serialize always writes affiliation, then writes jid.
 */
package games.kapow.electra.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by its class name.
@Suppress("unused")
class `Player$$JsonObjectMapper` : JsonMapper<Player>() {
    companion object {
        /**
         * One converter instance is shared by every call to this mapper.
         */
        @JvmField
        protected val GAMES_KAPOW_ELECTRA_MODELS_RESPONSES_PLAYER_AFFILIATION_TYPECONVERTER = Player.Affiliation.TypeConverter()
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Player? {
        var instance: Player? = Player()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Player, fieldName: String?, jsonParser: JsonParser) {
        if ("affiliation" == fieldName) {
            // The converter maps the value's text through getFromString, which falls back to
            // UNKNOWN for text that names no constant. When the field is absent, the constructor
            // default UNKNOWN stays.
            instance.affiliation = GAMES_KAPOW_ELECTRA_MODELS_RESPONSES_PLAYER_AFFILIATION_TYPECONVERTER.parse(jsonParser)
        } else if ("jid" == fieldName) {
            instance.jid = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(value: Player, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // true makes the converter write the "affiliation" name before the value, giving for
        // example "affiliation":"ACCEPTED".
        GAMES_KAPOW_ELECTRA_MODELS_RESPONSES_PLAYER_AFFILIATION_TYPECONVERTER.serialize(value.affiliation, "affiliation", true, jsonGenerator)
        if (value.jid != null) {
            jsonGenerator.writeStringField("jid", value.jid)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
