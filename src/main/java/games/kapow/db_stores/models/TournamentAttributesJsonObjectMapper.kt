/*
 * Reads and writes Tournament.Attributes with Jackson's streaming API for LoganSquare. parse fills
 * a default instance through parseField, then calls validateResponse, so a missing sortOrder or
 * metric throws before the object is returned. A value that is not a JSON object yields null
 * instead. serialize writes the fields back and skips null strings.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Tournament$Attributes$$JsonObjectMapper` : JsonMapper<Tournament.Attributes>() {

  companion object {
    @JvmField
    protected val GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_ATTRIBUTES_SORTORDER_CONVERTER = Tournament.Attributes.SortOrder.Converter()
  }

  override fun parse(jsonParser: JsonParser): Tournament.Attributes? {
    var instance: Tournament.Attributes? = Tournament.Attributes()
    // At the start of a stream no token is current yet, so the parser advances to the first one.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Any non-object value, JSON null included, is skipped and the result is null.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      instance = null
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        // Moves from the FIELD_NAME token to its value before dispatching.
        jsonParser.nextToken()
        parseField(instance!!, fieldName, jsonParser)
        // Skips the rest of a nested object or array that parseField did not consume, such as an
        // unknown key holding an object. The next nextToken then lands on the following field
        // name.
        jsonParser.skipChildren()
      }
      instance!!.validateResponse()
    }
    return instance
  }

  override fun parseField(
    instance: Tournament.Attributes,
    fieldName: String,
    jsonParser: JsonParser
  ) {
    when {
      "displayName" == fieldName -> {
        instance.displayName = jsonParser.getValueAsString(null)
      }
      "metric" == fieldName -> {
        instance.metric = jsonParser.getValueAsString(null)
      }
      "sortOrder" == fieldName -> {
        instance.sortOrder = GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_ATTRIBUTES_SORTORDER_CONVERTER.parse(jsonParser)
      }
    }
  }

  override fun serialize(
    attributes: Tournament.Attributes,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    // writeStartAndEnd is false when the caller has already opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (attributes.displayName != null) {
      jsonGenerator.writeStringField("displayName", attributes.displayName)
    }
    if (attributes.metric != null) {
      jsonGenerator.writeStringField("metric", attributes.metric)
    }
    GAMES_KAPOW_DB_STORES_MODELS_TOURNAMENT_ATTRIBUTES_SORTORDER_CONVERTER.serialize(attributes.sortOrder,
        "sortOrder", true, jsonGenerator)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
