/*
 * Reads and writes AffiliationChange as a flat JSON object. parse walks the object's name/value
 * pairs and hands each to parseField, which copies only the six known names into the instance.
 * parse then runs the model's validateResponse, so a missing or empty required string surfaces as
 * an InvalidJsonException from parse. serialize writes every field, with the timestamp as a
 * number.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by this class name
class `AffiliationChange$$JsonObjectMapper` : JsonMapper<AffiliationChange>() {

	override fun parse(jsonParser: JsonParser): AffiliationChange? {
		var _instance: AffiliationChange? = AffiliationChange()
		// A parser that has not been advanced yet has no current token, so step onto the first one
		// before checking for the object start.
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		// Anything other than an object, such as a JSON null or an array, is skipped whole and
		// yields null rather than an instance.
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			_instance = null
		} else {
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				val fieldName = jsonParser.currentName
				jsonParser.nextToken()
				parseField(_instance!!, fieldName, jsonParser)
				// Skips the nested object or array of an unknown field so the next loop step lands
				// on a field name; for scalar values this does nothing.
				jsonParser.skipChildren()
			}
			_instance!!.validateResponse()
		}
		return _instance
	}

	override fun parseField(instance: AffiliationChange, fieldName: String, jsonParser: JsonParser) {
		if ("actorJid" == fieldName) {
			// A JSON null or non-scalar value reads as null and becomes an empty string, which
			// validateResponse then rejects for the required fields.
			instance.actorJid = jsonParser.getValueAsString(null) ?: ""
		} else if ("lastActivityTimestamp" == fieldName) {
			instance.lastActivityTimestamp = jsonParser.valueAsLong
		} else if ("newAffiliation" == fieldName) {
			instance.newAffiliation = jsonParser.getValueAsString(null) ?: ""
		} else if ("oldAffiliation" == fieldName) {
			instance.oldAffiliation = jsonParser.getValueAsString(null) ?: ""
		} else if ("playerJid" == fieldName) {
			instance.playerJid = jsonParser.getValueAsString(null) ?: ""
		} else if ("roomJid" == fieldName) {
			instance.roomJid = jsonParser.getValueAsString(null) ?: ""
		}
	}

	override fun serialize(`object`: AffiliationChange, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (`object`.actorJid != null) {
			jsonGenerator.writeStringField("actorJid", `object`.actorJid)
		}
		jsonGenerator.writeNumberField("lastActivityTimestamp", `object`.lastActivityTimestamp)
		if (`object`.newAffiliation != null) {
			jsonGenerator.writeStringField("newAffiliation", `object`.newAffiliation)
		}
		if (`object`.oldAffiliation != null) {
			jsonGenerator.writeStringField("oldAffiliation", `object`.oldAffiliation)
		}
		if (`object`.playerJid != null) {
			jsonGenerator.writeStringField("playerJid", `object`.playerJid)
		}
		if (`object`.roomJid != null) {
			jsonGenerator.writeStringField("roomJid", `object`.roomJid)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
