/*
 * Reads and writes GlobalConstants as JSON with Jackson's streaming parser and generator, in the
 * mapper form LoganSquare uses. parse starts from a default instance and overwrites only the keys
 * it finds. parseField sends each key to its handler: the two enum TypeConverters handle the
 * enums, and the Theme mapper obtained from LoganSquare handles the nested theme. serialize writes
 * the same three keys in a fixed order.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

@Suppress("RemoveRedundantQualifierName")
class `GlobalConstants$$JsonObjectMapper` : JsonMapper<GlobalConstants>() {
	/**
	 * Shared by every mapper instance, so the converters and the Theme mapper are each created
	 * only once.
	 */
	private companion object {

		@JvmStatic
		private val orientationTypeConverter = GlobalConstants.Orientation.TypeConverter()

		@JvmStatic
		private val gameTypeTypeConverter = GlobalConstants.GameType.TypeConverter()

		@JvmStatic
		private val themeJsonObjectMapper = LoganSquare.mapperFor(GlobalConstants.Theme::class.java)
	}

	override fun parse(jsonParser: JsonParser): GlobalConstants? {
		// Keys that are absent from the JSON keep their defaults, for example a missing "theme"
		// keeps the default colours.
		var instance : GlobalConstants? = GlobalConstants()
		// A new parser has no current token, so it is advanced to the first one.
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}

		// Any non-object input, such as an array or null, is skipped, and the result is null.
		if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			instance = null
		} else {
			while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
				val fieldName = jsonParser.currentName
				// Moves from the field name to its value, because parseField expects to sit on the
				// value.
				jsonParser.nextToken()
				parseField(instance!!, fieldName, jsonParser)
				// Skips any nested structure left unread, such as an object under an unknown key.
				jsonParser.skipChildren()
			}
		}
		return instance
	}

	override fun parseField(instance: GlobalConstants, fieldName: String?, jsonParser: JsonParser) {
		when (fieldName) {
			"gameType" -> instance.gameType = gameTypeTypeConverter.parse(jsonParser)
			"orientation" -> instance.orientation = orientationTypeConverter.parse(jsonParser)
			"theme" -> instance.theme = themeJsonObjectMapper.parse(jsonParser)
		}
	}

	override fun serialize(instance: GlobalConstants, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}

		// Passing true makes each converter write its key name before the value.
		gameTypeTypeConverter.serialize(instance.gameType, "gameType", true, jsonGenerator)
		orientationTypeConverter.serialize(instance.orientation, "orientation", true, jsonGenerator)
		if (instance.theme != null) {
			jsonGenerator.writeFieldName("theme")
			themeJsonObjectMapper.serialize(instance.theme, jsonGenerator, true)
		}

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}

	}
}
