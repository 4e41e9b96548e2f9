/*
 * Reads and writes GetConversionRate.Payload as JSON with Jackson's streaming parser and
 * generator. parse walks one object and hands each field to parseField, which sets the two
 * currency fields and passes any other name to the OMSPayload mapper. serialize writes both fields
 * and then lets that same mapper add the base fields to the same object.
 */
package games.kapow.kuber.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare finds this mapper by the payload's class name plus "$$JsonObjectMapper"
class `GetConversionRate$Payload$$JsonObjectMapper` : JsonMapper<GetConversionRate.Payload>() {

	override fun parse(jsonParser: JsonParser): GetConversionRate.Payload? {
		var instance: GetConversionRate.Payload? = GetConversionRate.Payload()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		// Any token other than the start of an object yields null instead of a Payload.
		// skipChildren moves past an array so the parser ends up after it.
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.currentName
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			// If a field's value was an object or array that parseField did not consume, this
			// skips it, so the next token read is a field name again.
			jsonParser.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: GetConversionRate.Payload?, fieldName: String?, jsonParser: JsonParser) {
		when {
			"fromCurrency".equals(fieldName) -> instance!!.fromCurrency = jsonParser.getValueAsString(null)
			"toCurrency".equals(fieldName) -> instance!!.toCurrency = jsonParser.getValueAsString(null)
			else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
		}
	}

	override fun serialize(obj: GetConversionRate.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (obj!!.fromCurrency != null) {
			jsonGenerator.writeStringField("fromCurrency", obj.fromCurrency)
		}
		if (obj.toCurrency != null) {
			jsonGenerator.writeStringField("toCurrency", obj.toCurrency)
		}
		// Passing false makes the base mapper write its fields into the object opened above, not
		// into a second object.
		parentObjectMapper.serialize(obj, jsonGenerator, false)
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

	companion object {

		private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
	}
}
