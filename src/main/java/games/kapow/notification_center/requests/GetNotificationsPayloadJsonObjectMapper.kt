/*
 * Reads and writes GetNotifications.Payload as JSON, handling its own sinceTimestamp key and
 * handing every other key to the mapper LoganSquare holds for OMSPayload. Serializing writes
 * sinceTimestamp first and then lets that parent mapper add its fields into the same object.
 */
package games.kapow.notification_center.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare resolves mappers by the "<Model>$$JsonObjectMapper" class name
class `GetNotifications$Payload$$JsonObjectMapper` : JsonMapper<GetNotifications.Payload>() {
	override fun parse(jsonParser: JsonParser): GetNotifications.Payload? {
		// Built with the no-argument constructor from @JvmOverloads, so sinceTimestamp starts at 0
		// and stays 0 if the key is absent.
		var instance: GetNotifications.Payload? = GetNotifications.Payload()
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			instance = null
		} else {
			while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
				val fieldName = jsonParser.currentName
				jsonParser.nextToken()
				parseField(instance!!, fieldName, jsonParser)
				jsonParser.skipChildren()
			}
		}

		return instance
	} //END_FUN

	override fun parseField(instance: GetNotifications.Payload, fieldName: String, jsonParser: JsonParser) {
		if ("sinceTimestamp" == fieldName) {
			// Jackson also converts a numeric string here; a value it cannot convert gives 0.
			instance.sinceTimestamp = jsonParser.valueAsLong
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser)
		}
	} //END_FUN

	override fun serialize(value: GetNotifications.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		jsonGenerator.writeNumberField("sinceTimestamp", value.sinceTimestamp)

		// False keeps the parent from opening or closing its own object, so its fields join this
		// one.
		parentObjectMapper.serialize(value, jsonGenerator, false)
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	} //END_FUN

	companion object {

		private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
	} //END_COMPANION_OBJECT

} //END_FILE
