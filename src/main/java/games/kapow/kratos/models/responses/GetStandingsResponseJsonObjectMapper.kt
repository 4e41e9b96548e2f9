/*
 * Reads and writes GetStandingsResponse as JSON with Jackson's streaming parser and generator.
 * parse walks one object, hands each field name to parseField, skips whatever parseField left
 * unread and then validates the result, delegating each standings element to the shared Standing
 * mapper. serialize writes the three fields back, leaving out null ids.
 */
package games.kapow.kratos.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetStandingsResponse$$JsonObjectMapper` : JsonMapper<GetStandingsResponse>() {
    companion object {
        /**
         * Looked up once and reused for every standing, in both parsing and serializing.
         */
        private val GAMES_KAPOW_KRATOS_MODELS_RESPONSES_STANDING__JSONOBJECTMAPPER: JsonMapper<Standing> = LoganSquare.mapperFor(Standing::class.java)
    }

    override fun parse(jsonParser: JsonParser): GetStandingsResponse? {
        val instance = GetStandingsResponse()
        // At top level the parser has not advanced yet; when nested it already sits on
        // START_OBJECT.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A JSON null or an array here yields null without validation.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Moves the parser only when it sits on a START token, e.g. an unknown field holding
            // an object; after standings it already rests on END_ARRAY.
            jsonParser.skipChildren()
        }
        // Throws InvalidJsonException when gameId or boardId ended up null or empty.
        instance.validateResponse()
        return instance
    }

    override fun parseField(instance: GetStandingsResponse, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "boardId" -> {
                // Non-string scalars become text, so "boardId": 7 gives "7"; JSON null gives null.
                val value = jsonParser.getValueAsString(null)
                instance.boardId = value
            }
            "gameId" -> {
                val value = jsonParser.getValueAsString(null)
                instance.gameId = value
            }
            "standings" -> {
                val value: List<Standing>?
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection1: MutableList<Standing> = ArrayList()
                    // Each step lands on an element's opening token, and the Standing mapper
                    // consumes it through its closing token.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        val value1 = GAMES_KAPOW_KRATOS_MODELS_RESPONSES_STANDING__JSONOBJECTMAPPER.parse(jsonParser)
                        collection1.add(value1)
                    }
                    value = collection1
                } else {
                    value = null
                }
                // standings is non-null, so anything but an array fails here
                instance.standings = requireNotNull(value)
            }
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, into an object the caller has
     * already opened.
     */
    override fun serialize(value: GetStandingsResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (value.boardId != null) {
            jsonGenerator.writeStringField("boardId", value.boardId)
        }
        if (value.gameId != null) {
            jsonGenerator.writeStringField("gameId", value.gameId)
        }
        val lslocalstandings = value.standings
        if (lslocalstandings != null) {
            jsonGenerator.writeFieldName("standings")
            jsonGenerator.writeStartArray()
            for (object1 in lslocalstandings) {
                if (object1 != null) {
                    GAMES_KAPOW_KRATOS_MODELS_RESPONSES_STANDING__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
