/*
 * Converts RedeemCredits.Payload to and from JSON with Jackson streaming. parse checks for an
 * object and loops over its fields, and parseField sets the five known strings or defers other
 * names to the OMSPayload mapper. serialize writes the five strings and then lets that mapper add
 * the base fields in the same object.
 */
package games.kapow.kuber.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare finds this mapper by the payload's class name plus "$$JsonObjectMapper"
class `RedeemCredits$Payload$$JsonObjectMapper` : JsonMapper<RedeemCredits.Payload>() {

	override fun parse(jsonParser: JsonParser): RedeemCredits.Payload? {
		// The Payload is created before the token checks, so any field the JSON omits keeps its
		// empty default.
		var instance: RedeemCredits.Payload? = RedeemCredits.Payload()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		// A value that is not an object gives null, and no partial Payload is returned.
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.currentName
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			jsonParser.skipChildren()
		}
		return instance
	}

	/**
	 * Checks the five known names, and any other name, such as a base-class field, goes to the
	 * OMSPayload mapper.
	 */
	override fun parseField(instance: RedeemCredits.Payload?, fieldName: String?, jsonParser: JsonParser) {
		when {
			"amount".equals(fieldName) -> instance!!.amount = jsonParser.getValueAsString(null)
			"creditTo".equals(fieldName) -> instance!!.creditTo = jsonParser.getValueAsString(null)
			"currencyCode".equals(fieldName) -> instance!!.currencyCode = jsonParser.getValueAsString(null)
			"entityId".equals(fieldName) -> instance!!.entityId = jsonParser.getValueAsString(null)
			"mode".equals(fieldName) -> instance!!.mode = jsonParser.getValueAsString(null)
			else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
		}
	}

	override fun serialize(obj: RedeemCredits.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		// Fields go out in the order amount, creditTo, currencyCode, entityId, mode, which differs
		// from the constructor order. An amount of "10" is written as the string "10", not as a
		// number.
		if (obj!!.amount != null) {
			jsonGenerator.writeStringField("amount", obj.amount)
		}
		if (obj.creditTo != null) {
			jsonGenerator.writeStringField("creditTo", obj.creditTo)
		}
		if (obj.currencyCode != null) {
			jsonGenerator.writeStringField("currencyCode", obj.currencyCode)
		}
		if (obj.entityId != null) {
			jsonGenerator.writeStringField("entityId", obj.entityId)
		}
		if (obj.mode != null) {
			jsonGenerator.writeStringField("mode", obj.mode)
		}
		// Base fields are written after the five own fields, inside the same object.
		parentObjectMapper.serialize(obj, jsonGenerator, false)
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

	companion object {

		private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
	}
}
