/*
 * Reads and writes the innermost invite layer, whose only field is room, and hands the room's own
 * object to the Room mapper. After reading, validateResponse rejects a notification without a
 * room, so parsing an invite never completes with a missing room.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.electra.models.pushes.GameInvite.Payload.GameInviteNotification
import games.kapow.electra.models.responses.Room

// LoganSquare resolves mappers by this class name
class `GameInvite$Payload$GameInviteNotification$$JsonObjectMapper` : JsonMapper<GameInvite.Payload.GameInviteNotification>() {

	override fun parse(jsonParser: JsonParser): GameInviteNotification? {
		var _instance: GameInviteNotification? = GameInviteNotification()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			_instance = null
		} else {
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				val fieldName = jsonParser.currentName
				jsonParser.nextToken()
				parseField(_instance!!, fieldName, jsonParser)
				// After a nested room parse the parser rests on that object's end token, so this
				// does nothing; it matters only for skipped unknown fields that hold objects or
				// arrays.
				jsonParser.skipChildren()
			}
			_instance!!.validateResponse()
		}
		return _instance
	}

	override fun parseField(instance: GameInvite.Payload.GameInviteNotification, fieldName: String, jsonParser: JsonParser) {
		if ("room" == fieldName) {
			instance.room = roomMapper.parse(jsonParser)
		}
	}

	override fun serialize(`object`: GameInvite.Payload.GameInviteNotification, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		val lparamGame = `object`.room
		if (lparamGame != null) {
			jsonGenerator.writeFieldName("room")
			// Passing true makes the Room mapper write its own braces, since only the field name
			// has been written here.
			roomMapper.serialize(lparamGame, jsonGenerator, true)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

	companion object {
		private val roomMapper = LoganSquare.mapperFor(Room::class.java)
	}
}
