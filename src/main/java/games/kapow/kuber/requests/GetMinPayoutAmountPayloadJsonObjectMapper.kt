/*
 * Converts GetMinPayoutAmount.Payload to and from JSON with Jackson streaming. parse checks for an
 * object and loops over its fields, letting parseField set currencyCode or defer to the OMSPayload
 * mapper. serialize writes currencyCode and then the base fields.
 */
package games.kapow.kuber.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare finds this mapper by the payload's class name plus "$$JsonObjectMapper"
class `GetMinPayoutAmount$Payload$$JsonObjectMapper` : JsonMapper<GetMinPayoutAmount.Payload>() {

	override fun parse(jsonParser: JsonParser): GetMinPayoutAmount.Payload? {
		var instance: GetMinPayoutAmount.Payload? = GetMinPayoutAmount.Payload()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		// Each pass reads a field name, steps onto its value and decodes it. The loop stops at the
		// closing brace. Example: {"currencyCode":"USD","extra":{}} sets currencyCode, passes
		// "extra" to the OMSPayload mapper, then skips its braces.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.currentName
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			jsonParser.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: GetMinPayoutAmount.Payload?, fieldName: String?, jsonParser: JsonParser) {
		when {
			"currencyCode".equals(fieldName) -> instance!!.currencyCode = jsonParser.getValueAsString(null)
			else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
		}
	}

	override fun serialize(obj: GetMinPayoutAmount.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		// An empty currencyCode is still written, as an empty string.
		if (obj!!.currencyCode != null) {
			jsonGenerator.writeStringField("currencyCode", obj.currencyCode)
		}
		parentObjectMapper.serialize(obj, jsonGenerator, false)
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

	companion object {

		private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
	}
}
