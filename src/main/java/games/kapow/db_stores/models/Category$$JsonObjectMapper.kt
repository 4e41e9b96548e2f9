/*
 * Three LoganSquare mappers for the nested Category model, all reading through the shared
 * parseObject loop and writing their fields by hand. Category hands categoryData to the
 * CategoryData mapper, which in turn hands theme to the Theme mapper, each found with
 * LoganSquare.mapperFor. Field names not listed in a parseField are ignored. The nullable values
 * categoryData, maxDisplayCount and textColor are left out of the output when null.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * JsonMappers for [Category], its [Category.CategoryData] and their [Category.CategoryData.Theme]
 * (LoganSquare finds each by its class name).
 */
public class `Category$$JsonObjectMapper` : JsonMapper<Category>() {

  /**
   * A JSON null or array in place of a category yields no Category at all, not an empty one.
   */
  override fun parse(jsonParser: JsonParser): Category? = parseObject(jsonParser, Category(), this)

  override fun parseField(instance: Category, fieldName: String?, jsonParser: JsonParser) {
    // getValueAsString("") turns a JSON null into "", and a number into its text. For example,
    // {"categoryId": 42} gives "42". Names with no branch here fall through and are ignored.
    when (fieldName) {
      "categoryId" -> instance.categoryId = jsonParser.getValueAsString("")
      "categoryData" -> instance.categoryData = LoganSquare.mapperFor(Category.CategoryData::class.java).parse(jsonParser)
    }
  }

  override fun serialize(obj: Category, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) jsonGenerator.writeStartObject()
    // categoryId is always written, even when it is empty. categoryData is written only when
    // present.
    jsonGenerator.writeStringField("categoryId", obj.categoryId)
    obj.categoryData?.let {
      jsonGenerator.writeFieldName("categoryData")
      // Passing true makes the nested mapper open and close its own object right after the field
      // name.
      LoganSquare.mapperFor(Category.CategoryData::class.java).serialize(it, jsonGenerator, true)
    }
    if (writeStartAndEnd) jsonGenerator.writeEndObject()
  }
}

public class `Category$CategoryData$$JsonObjectMapper` : JsonMapper<Category.CategoryData>() {

  override fun parse(jsonParser: JsonParser): Category.CategoryData? =
      parseObject(jsonParser, Category.CategoryData(), this)

  override fun parseField(instance: Category.CategoryData, fieldName: String?, jsonParser: JsonParser) {
    // valueAsInt gives 0 for a JSON null or for text that is not a number. For example,
    // {"displayPriority": null} leaves displayPriority at 0.
    when (fieldName) {
      "categoryName" -> instance.categoryName = jsonParser.getValueAsString("")
      "description" -> instance.description = jsonParser.getValueAsString("")
      "displayPriority" -> instance.displayPriority = jsonParser.valueAsInt
      "trophyPriority" -> instance.trophyPriority = jsonParser.valueAsInt
      "liveBannerPriority" -> instance.liveBannerPriority = jsonParser.valueAsInt
      "maxDisplayCount" -> instance.maxDisplayCount =
          if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
      // A theme that is no object keeps the default one.
      "theme" -> LoganSquare.mapperFor(Category.CategoryData.Theme::class.java).parse(jsonParser)
          ?.let { instance.theme = it }
    }
  }

  override fun serialize(obj: Category.CategoryData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) jsonGenerator.writeStartObject()
    jsonGenerator.writeStringField("categoryName", obj.categoryName)
    jsonGenerator.writeStringField("description", obj.description)
    jsonGenerator.writeNumberField("displayPriority", obj.displayPriority)
    jsonGenerator.writeNumberField("trophyPriority", obj.trophyPriority)
    jsonGenerator.writeNumberField("liveBannerPriority", obj.liveBannerPriority)
    // Omitted when null, so a round trip parses it back to the null default rather than to 0.
    obj.maxDisplayCount?.let { jsonGenerator.writeNumberField("maxDisplayCount", it) }
    // theme is non-null, so it is always written, as an empty object when textColor is null.
    jsonGenerator.writeFieldName("theme")
    LoganSquare.mapperFor(Category.CategoryData.Theme::class.java).serialize(obj.theme, jsonGenerator, true)
    if (writeStartAndEnd) jsonGenerator.writeEndObject()
  }
}

public class `Category$CategoryData$Theme$$JsonObjectMapper` : JsonMapper<Category.CategoryData.Theme>() {

  override fun parse(jsonParser: JsonParser): Category.CategoryData.Theme? =
      parseObject(jsonParser, Category.CategoryData.Theme(), this)

  override fun parseField(instance: Category.CategoryData.Theme, fieldName: String?, jsonParser: JsonParser) {
    // Every other field name is ignored. A JSON null textColor becomes null.
    if (fieldName == "textColor") instance.textColor = jsonParser.getValueAsString(null)
  }

  override fun serialize(obj: Category.CategoryData.Theme, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) jsonGenerator.writeStartObject()
    obj.textColor?.let { jsonGenerator.writeStringField("textColor", it) }
    if (writeStartAndEnd) jsonGenerator.writeEndObject()
  }
}

/** Reads an object's fields into instance; any non-object value is skipped whole and gives null. */
private fun <T> parseObject(jsonParser: JsonParser, instance: T, mapper: JsonMapper<T>): T? {
  // At the top level the parser has read nothing yet. For a nested field, the caller's loop has
  // already moved onto the value.
  if (jsonParser.currentToken == null) {
    jsonParser.nextToken()
  }
  if (jsonParser.currentToken != JsonToken.START_OBJECT) {
    jsonParser.skipChildren()
    return null
  }
  // Each pass reads a field name, moves to its value, lets the mapper take it, then skips any
  // nested structure the mapper ignored, such as an unknown object inside a Theme.
  while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
    val fieldName = jsonParser.currentName
    jsonParser.nextToken()
    mapper.parseField(instance, fieldName, jsonParser)
    jsonParser.skipChildren()
  }
  return instance
}
