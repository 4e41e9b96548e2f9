/*
 * Reads and writes Tournament.Theme's three colour strings. parse copies colours from the JSON
 * object onto a default Theme, then calls fixIfBlankColorResponse so that a blank colour falls
 * back to the default set. Unknown keys are skipped, and a non-object value yields null. serialize
 * writes the three colours under the same keys.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Tournament$Theme$$JsonObjectMapper` : JsonMapper<Tournament.Theme>() {

  override fun parse(jsonParser: JsonParser): Tournament.Theme? {
    // Colours missing from the JSON keep the defaults set by the constructor.
    var instance: Tournament.Theme? = Tournament.Theme()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      instance = null
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        jsonParser.nextToken()
        parseField(instance!!, fieldName, jsonParser)
        jsonParser.skipChildren()
      }
      // The repair runs once after all keys are read, so a blank value is caught whatever order
      // the keys arrive in.
      instance!!.fixIfBlankColorResponse()
    }
    return instance
  }

  override fun parseField(
    instance: Tournament.Theme,
    fieldName: String,
    jsonParser: JsonParser
  ) {
    when {
      "primaryDark" == fieldName -> {
        instance.primaryDark = jsonParser.getValueAsString(null)
      }
      "primaryLight" == fieldName -> {
        instance.primaryLight = jsonParser.getValueAsString(null)
      }
      "primaryNormal" == fieldName -> {
        instance.primaryNormal = jsonParser.getValueAsString(null)
      }
    }
  }

  override fun serialize(
    theme: Tournament.Theme,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (theme.primaryDark != null) {
      jsonGenerator.writeStringField("primaryDark", theme.primaryDark)
    }
    if (theme.primaryLight != null) {
      jsonGenerator.writeStringField("primaryLight", theme.primaryLight)
    }
    if (theme.primaryNormal != null) {
      jsonGenerator.writeStringField("primaryNormal", theme.primaryNormal)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
