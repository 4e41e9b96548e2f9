/*
 * Converts CategoryInfo to and from JSON objects with Jackson's streaming parser and generator.
 * parse checks that the input is an object and walks its fields one at a time, handing each value
 * to parseField, which matches the key and sets the property. serialize writes the three positions
 * and the new flag every time, but writes the two string fields only when they are not null.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * JsonMapper for [CategoryInfo].
 */
public class `CategoryInfo$$JsonObjectMapper` : JsonMapper<CategoryInfo>() {

  override fun parse(jsonParser: JsonParser): CategoryInfo? {
    val instance: CategoryInfo
    instance = CategoryInfo()

    // A parser that has not started yet has no current token, so it is advanced once to reach the
    // opening brace.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }

    // A non-object value, such as a JSON null or an array, is skipped whole and gives null rather
    // than a default instance.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }

    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName

      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // If parseField did not use a nested object or array, for example under an unknown key, this
      // skips it so the next nextToken lands on a field name.
      jsonParser.skipChildren()
    }

    return instance
  }

  override fun parseField(instance: CategoryInfo, fieldName: String?, jsonParser: JsonParser) {
    // Unknown keys are ignored, and missing keys keep their constructor defaults. The JSON key
    // "isNew" fills newGame.
    when (fieldName) {
      "cataloguePosition" -> instance.cataloguePosition = jsonParser.valueAsInt
      "categoryId" -> instance.categoryId = jsonParser.getValueAsString(null)
      "isNew" -> instance.newGame = jsonParser.valueAsBoolean
      "popularPosition" -> instance.popularPosition = jsonParser.valueAsInt
      "topPickBannerUrl" -> instance.topPickBannerUrl = jsonParser.getValueAsString(null)
      "topPickPosition" -> instance.topPickPosition = jsonParser.valueAsInt
    }
  }

  /**
   * Passing false lets a caller write these fields into an object it has already opened.
   */
  override fun serialize(obj: CategoryInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }

    jsonGenerator.writeNumberField("cataloguePosition", obj.cataloguePosition)

    // A null string is left out, so parsing gives null again, while a sentinel such as
    // Int.MAX_VALUE is written as a plain number.
    if (obj.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", obj.categoryId)
    }

    jsonGenerator.writeBooleanField("isNew", obj.newGame)
    jsonGenerator.writeNumberField("popularPosition", obj.popularPosition)

    if (obj.topPickBannerUrl != null) {
      jsonGenerator.writeStringField("topPickBannerUrl", obj.topPickBannerUrl)
    }

    jsonGenerator.writeNumberField("topPickPosition", obj.topPickPosition)

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
