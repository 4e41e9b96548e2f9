/*
 * Reads and writes a player entry as a flat JSON object of five string keys: name, id, imageUrl,
 * affiliation and countryCode. parse walks the object's keys through parseField, which fills the
 * matching property. serialize writes all five every time, so the written key set never varies and
 * a written entry parses back equal.
 */
package games.kapow.jsbridge.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * The name follows LoganSquare's Class$$JsonObjectMapper lookup convention.
 */
class `PlayerInfo$$JsonObjectMapper` : JsonMapper<PlayerInfo>() {

    /**
     * Starts from the no-argument PlayerInfo, so a key absent from the JSON stays "". A top value
     * that isn't an object is skipped and gives null.
     */
    override fun parse(jsonParser: JsonParser): PlayerInfo? {
        val playerInfo = PlayerInfo()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each step reads a key, moves onto its value and lets parseField read it. skipChildren
        // then passes any nested object or array, so the next step starts on a key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(playerInfo, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return playerInfo
    }

    override fun parseField(instance: PlayerInfo, fieldName: String?, jsonParser: JsonParser) {
        // Each key falls back to "" for a JSON null or a nested value. A number keeps its text, so
        // an id of 42 becomes "42". Unknown keys are ignored.
        when (fieldName) {
            "name" -> instance.name = jsonParser.getValueAsString("")
            "id" -> instance.id = jsonParser.getValueAsString("")
            "imageUrl" -> instance.imageUrl = jsonParser.getValueAsString("")
            "affiliation" -> instance.affiliation = jsonParser.getValueAsString("")
            "countryCode" -> instance.countryCode = jsonParser.getValueAsString("")
        }
    }

    /**
     * None of the five properties is nullable, so empty values are written as "" rather than left
     * out.
     */
    override fun serialize(playerInfo: PlayerInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeStringField("name", playerInfo.name)
        jsonGenerator.writeStringField("id", playerInfo.id)
        jsonGenerator.writeStringField("imageUrl", playerInfo.imageUrl)
        jsonGenerator.writeStringField("affiliation", playerInfo.affiliation)
        jsonGenerator.writeStringField("countryCode", playerInfo.countryCode)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
