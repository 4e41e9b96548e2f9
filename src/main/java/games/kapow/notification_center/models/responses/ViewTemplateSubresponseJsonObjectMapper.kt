/*
 * Reads and writes ViewTemplateSubresponse as JSON by walking Jackson tokens by hand. parse opens
 * the object, hands each key's value to parseField, then validates the filled instance; serialize
 * writes the two fields back under the same keys.
 */
package games.kapow.notification_center.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by the "<Model>$$JsonObjectMapper" class name
class `ViewTemplateSubresponse$$JsonObjectMapper` : JsonMapper<ViewTemplateSubresponse>() {
	override fun parse(jsonParser: JsonParser): ViewTemplateSubresponse? {
		var instance: ViewTemplateSubresponse? = ViewTemplateSubresponse()
		// A fresh parser has no current token yet, so it is advanced once to reach the opening
		// brace.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			instance = null
		} else {
			while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
				val fieldName = jsonParser.getCurrentName()
				jsonParser.nextToken()
				parseField(instance!!, fieldName, jsonParser)
				// Passes over a nested object or array value, such as an unknown key holding
				// {...}, so the next token read is a key or the closing brace.
				jsonParser.skipChildren()
			}
			instance!!.validateResponse()
		}

		return instance
	} //END_FUN

	override fun parseField(instance: ViewTemplateSubresponse, fieldName: String, jsonParser: JsonParser) {
		if ("templateId" == fieldName) {
			instance.templateId = jsonParser.getValueAsString(null)
		} else if ("template" == fieldName) {
			instance.viewTemplate = jsonParser.getValueAsString(null)
		}
	} //END_FUN

	override fun serialize(value: ViewTemplateSubresponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}

		if (value.templateId != null) {
			jsonGenerator.writeStringField("templateId", value.templateId)
		}
		if (value.viewTemplate != null) {
			jsonGenerator.writeStringField("template", value.viewTemplate)
		}

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	} //END_FUN
} //END_FILE
