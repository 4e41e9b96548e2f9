/*
 * Converts RoomInfo to and from JSON with Jackson's streaming parser and generator, in the form of
 * a LoganSquare mapper. parse steps through the object's fields and passes each value to
 * parseField, which sets the property with that name. Player entries are handled by the PlayerInfo
 * mapper in both directions. serialize writes the fields in alphabetical order and leaves out null
 * values.
 */
package games.kapow.jsbridge.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RoomInfo$$JsonObjectMapper` : JsonMapper<RoomInfo>() {

    private val PLAYER_INFO_mapper = LoganSquare.mapperFor(PlayerInfo::class.java)

    override fun parse(jsonParser: JsonParser): RoomInfo? {
        val roomInfo = RoomInfo()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as an array, is skipped whole and gives null rather
        // than an empty RoomInfo.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            // After parseField, skipChildren passes over any object or array value it left unread,
            // for example one under an unknown field name.
            parseField(roomInfo, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return roomInfo
    }

    override fun parseField(instance: RoomInfo?, fieldName: String?, jsonParser: JsonParser) {
        if ("lockStatus".equals(fieldName)) {
            instance!!.lockStatus = jsonParser.getValueAsString(null)
        }
        else if ("nextPlayerId".equals(fieldName)) {
            instance!!.nextPlayerId = jsonParser.getValueAsString(null)
        }
        else if ("players".equals(fieldName)) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<PlayerInfo>()
                // Each element up to END_ARRAY is parsed by the PlayerInfo mapper and appended in
                // order.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val value1 = PLAYER_INFO_mapper.parse(jsonParser)
                    collection1.add(value1)
                }
                instance!!.players = collection1
            } else {
                // A players value that is not an array, such as null, replaces the list with an
                // empty one.
                instance!!.players = ArrayList()
            }
        }
        else if ("roomId".equals(fieldName)) {
            instance!!.roomId = jsonParser.getValueAsString(null)
        }
        else if ("type".equals(fieldName)) {
            instance!!.type = jsonParser.getValueAsString(null)
        }
    }

    /**
     * Passing false for writeStartAndEnd lets a caller write these fields into an object it has
     * already opened.
     */
    override fun serialize(roomInfo: RoomInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (roomInfo.lockStatus != null) {
            jsonGenerator.writeStringField("lockStatus", roomInfo.lockStatus)
        }
        if (roomInfo.nextPlayerId != null) {
            jsonGenerator.writeStringField("nextPlayerId", roomInfo.nextPlayerId)
        }
        val localPlayers = roomInfo.players
        if (localPlayers != null) {
            jsonGenerator.writeFieldName("players")
            jsonGenerator.writeStartArray()

            // Each player is written as its own object, and null entries are left out of the
            // array.
            for (player1 in localPlayers) {
                if (player1 != null) {
                    PLAYER_INFO_mapper.serialize(player1, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }
        if (roomInfo.roomId != null) {
            jsonGenerator.writeStringField("roomId", roomInfo.roomId)
        }
        if (roomInfo.type != null) {
            jsonGenerator.writeStringField("type", roomInfo.type)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
