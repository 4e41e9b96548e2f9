/*
 * Reads and writes the outer GameInvite object, passing the payloads value to the Payload mapper
 * and then validating the result. Fields other than payloads are skipped unread.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.electra.models.pushes.GameInvite.Payload

// LoganSquare resolves mappers by this class name
class `GameInvite$$JsonObjectMapper` : JsonMapper<GameInvite>() {

	override fun parse(jsonParser: JsonParser): GameInvite? {
		var _instance: GameInvite? = GameInvite()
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
				jsonParser.skipChildren()
			}
			_instance!!.validateResponse()
		}
		return _instance
	}

	override fun parseField(instance: GameInvite, fieldName: String, jsonParser: JsonParser) {
		if ("payloads" == fieldName) {
			// The Payload mapper consumes the whole nested object and validates it first, so an
			// invalid inner notification throws here before GameInvite's own check runs; a
			// non-object value gives null.
			instance.payloads = payloadMapper.parse(jsonParser)
		}
	}

	override fun serialize(`object`: GameInvite, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		val lparamPayload = `object`.payloads
		if (lparamPayload != null) {
			// A null payloads is left out of the output rather than written as JSON null.
			jsonGenerator.writeFieldName("payloads")
			payloadMapper.serialize(lparamPayload, jsonGenerator, true)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

	companion object {
		/**
		 * Resolved once when the companion is first used and shared by every call.
		 */
		private val payloadMapper = LoganSquare.mapperFor(Payload::class.java)
	}
}
