/*
 * Reads and writes the Theme's three colour strings as JSON with Jackson's streaming API, for use
 * as the nested "theme" object. Parsing starts from a default Theme and replaces only the colours
 * found. Serialising writes each colour as a string field.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

@Suppress("RemoveRedundantQualifierName")
class `GlobalConstants$Theme$$JsonObjectMapper` : JsonMapper<GlobalConstants.Theme>() {

	override fun parse(jsonParser: JsonParser): GlobalConstants.Theme? {
		// Colour keys missing from the JSON keep their default hex strings.
		var instance : GlobalConstants.Theme? = GlobalConstants.Theme()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}

		// A non-object token is skipped and gives null, which the caller then stores as the theme.
		if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			instance = null
		} else {
			while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
				val fieldName = jsonParser.currentName
				// Steps from the key to its value before parseField reads it.
				jsonParser.nextToken()
				parseField(instance!!, fieldName, jsonParser)
				jsonParser.skipChildren()
			}
		}
		return instance
	}

	override fun parseField(instance: GlobalConstants.Theme, fieldName: String?, jsonParser: JsonParser) {
		// Keys other than the three colours are ignored, and the caller skips their contents.
		when (fieldName) {
			"primaryDark" -> instance.primaryDark = jsonParser.getValueAsString(null)
			"primaryLight" -> instance.primaryLight = jsonParser.getValueAsString(null)
			"primaryNormal" -> instance.primaryNormal = jsonParser.getValueAsString(null)
		}
	}

	override fun serialize(instance: GlobalConstants.Theme, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}

		if (instance.primaryDark != null) {
			jsonGenerator.writeStringField("primaryDark", instance.primaryDark)
		}

		if (instance.primaryLight != null) {
			jsonGenerator.writeStringField("primaryLight", instance.primaryLight)
		}

		if (instance.primaryNormal != null) {
			jsonGenerator.writeStringField("primaryNormal", instance.primaryNormal)
		}

		// When the caller passes false, only the fields are written, so it must open and close the
		// object itself.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
