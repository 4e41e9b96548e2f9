/*
 * Reads and writes the middle invite layer, matching the single field name
 * olympus.electra.messages.GameInviteNotification exactly and handing its value to the
 * notification mapper. Other keys, such as differently named messages, are skipped. That leaves
 * the notification null and makes validateResponse throw.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.electra.models.pushes.GameInvite.Payload
import games.kapow.electra.models.pushes.GameInvite.Payload.GameInviteNotification

// LoganSquare resolves mappers by this class name
class `GameInvite$Payload$$JsonObjectMapper` : JsonMapper<GameInvite.Payload>() {

	override fun parse(jsonParser: JsonParser): Payload? {
		var _instance: Payload? = Payload()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			// Returning null here lets the caller store a null payloads, which GameInvite's own
			// check then rejects.
			_instance = null
		} else {
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				val fieldName = jsonParser.currentName
				jsonParser.nextToken()
				parseField(_instance!!, fieldName, jsonParser)
				jsonParser.skipChildren()
			}
			_instance!!.validateResponse()
		}
		return _instance
	}

	override fun parseField(instance: GameInvite.Payload, fieldName: String, jsonParser: JsonParser) {
		// The comparison is exact and case-sensitive, so a key that differs in any character is
		// ignored.
		if ("olympus.electra.messages.GameInviteNotification" == fieldName) {
			instance.gameInviteNotification = gameInviteNotificationMapper.parse(jsonParser)
		}
	}

	override fun serialize(`object`: GameInvite.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		val lparamGameInviteNotification = `object`.gameInviteNotification
		if (lparamGameInviteNotification != null) {
			// The same key is written back so that parse can read the output again.
			jsonGenerator.writeFieldName("olympus.electra.messages.GameInviteNotification")
			gameInviteNotificationMapper.serialize(lparamGameInviteNotification, jsonGenerator, true)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

	companion object {
		private val gameInviteNotificationMapper = LoganSquare.mapperFor(GameInviteNotification::class.java)
	}
}
