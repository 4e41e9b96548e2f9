/*
 * LoganSquare JsonMapper for Board that reads a JSON object field by field with a Jackson
 * streaming parser and writes one back with a JsonGenerator. parse creates an empty Board, hands
 * each field name to parseField and calls validateResponse at the end. It therefore returns null
 * when the input is not an object, and otherwise only a Board that passed those checks. The three
 * enum converters are fields of the mapper and are used for both reading and writing.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `Board$$JsonObjectMapper` : JsonMapper<Board>() {

    private val GAMES_KAPOW_DB_STORES_MODELS_BOARD_TYPE_CONVERTER = Board.Type.Converter()
    private val GAMES_KAPOW_DB_STORES_MODELS_BOARD_SORTORDER_CONVERTER = Board.SortOrder.Converter()
    private val GAMES_KAPOW_DB_STORES_MODELS_BOARD_INTERVAL_CONVERTER = Board.Interval.Converter()

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Board? {
        val instance = Board()
        // A fresh parser has no current token, so it is moved to the first token before the
        // START_OBJECT check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input other than an object, such as an array, is skipped whole and gives null rather
        // than an exception.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, steps onto its value and lets parseField consume it.
        // skipChildren then drops any nested object or array left unread, such as the value of an
        // unknown field.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        // Validation runs even when no fields were read, so {} throws InvalidJsonException for the
        // empty gameId.
        instance.validateResponse()
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Board, fieldName: String?, jsonParser: JsonParser) {
        // Unknown names match no branch and are ignored. A JSON null in a string field sets that
        // field to null through getValueAsString(null).
        when (fieldName) {
            "addable" -> instance.addable = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsBoolean
            else null
            "boardId" -> instance.boardId = jsonParser.getValueAsString(null)
            "displayName" -> instance.displayName = jsonParser.getValueAsString(null)
            "gameId" -> instance.gameId = jsonParser.getValueAsString(null)
            "interval" -> instance.interval = GAMES_KAPOW_DB_STORES_MODELS_BOARD_INTERVAL_CONVERTER.parse(jsonParser)
            "metric" -> instance.metric = jsonParser.getValueAsString(null)
            "shortDisplayName" -> instance.shortDisplayName = jsonParser.getValueAsString(null)
            "sortOrder" -> instance.sortOrder = GAMES_KAPOW_DB_STORES_MODELS_BOARD_SORTORDER_CONVERTER.parse(jsonParser)
            "type" -> instance.type =
                GAMES_KAPOW_DB_STORES_MODELS_BOARD_TYPE_CONVERTER.parse(jsonParser)
        }
    }

    /**
     * Fields are written in alphabetical order. Plain fields that are null are left out, while the
     * three enum fields are always handed to their converters.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: Board, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false, the fields are written into an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.addable != null) {
            jsonGenerator.writeBooleanField("addable", `object`.addable!!)
        }
        if (`object`.boardId != null) {
            jsonGenerator.writeStringField("boardId", `object`.boardId)
        }
        if (`object`.displayName != null) {
            jsonGenerator.writeStringField("displayName", `object`.displayName)
        }
        if (`object`.gameId != null) {
            jsonGenerator.writeStringField("gameId", `object`.gameId)
        }
        GAMES_KAPOW_DB_STORES_MODELS_BOARD_INTERVAL_CONVERTER.serialize(`object`.interval, "interval", true, jsonGenerator)
        if (`object`.metric != null) {
            jsonGenerator.writeStringField("metric", `object`.metric)
        }
        if (`object`.shortDisplayName != null) {
            jsonGenerator.writeStringField("shortDisplayName", `object`.shortDisplayName)
        }
        GAMES_KAPOW_DB_STORES_MODELS_BOARD_SORTORDER_CONVERTER.serialize(`object`.sortOrder, "sortOrder", true, jsonGenerator)
        GAMES_KAPOW_DB_STORES_MODELS_BOARD_TYPE_CONVERTER.serialize(`object`.type, "type", true, jsonGenerator)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
