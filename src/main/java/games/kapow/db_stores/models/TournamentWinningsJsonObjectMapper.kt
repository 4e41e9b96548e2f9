/*
 * Reads and writes Tournament.Winnings, which holds a currency and two parallel lists. parse fills
 * a default instance whose lists start empty, then runs validateResponse, so a missing currency or
 * unequal list sizes throw InvalidJsonException. A key that is present but holds a non-array value
 * throws IllegalArgumentException from parseField instead. serialize writes both arrays and the
 * currency.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Tournament$Winnings$$JsonObjectMapper` : JsonMapper<Tournament.Winnings>() {

  override fun parse(jsonParser: JsonParser): Tournament.Winnings? {
    var instance: Tournament.Winnings? = Tournament.Winnings()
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
      instance!!.validateResponse()
    }
    return instance
  }

  override fun parseField(
    instance: Tournament.Winnings,
    fieldName: String,
    jsonParser: JsonParser
  ) {
    when {
      "amounts" == fieldName -> {
        // Only an array is accepted, and any other value, JSON null included, throws. Omitting the
        // key instead keeps the empty default list.
        if (jsonParser.currentToken == JsonToken.START_ARRAY) {
          val collection1 = ArrayList<Double?>()
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // Each element is read as a Double, or as null for a JSON null, so [100, null, 25]
            // gives three entries with null in the middle.
            collection1.add(if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsDouble)
          }
          // null entries are kept in the list as they come
          instance.amounts = collection1 as List<Double>
        } else {
          // amounts must not be null
          throw IllegalArgumentException("amounts is null")
        }
      }
      "currency" == fieldName -> {
        instance.currency = jsonParser.getValueAsString(null)
      }
      "trophyImageUrl" == fieldName -> {
        // Same rule as amounts: a non-array value throws, and an absent key keeps the empty list.
        if (jsonParser.currentToken == JsonToken.START_ARRAY) {
          val collection1 = ArrayList<String>()
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            val resolvedVar = jsonParser.getValueAsString(null)
            collection1.add(resolvedVar)
          }
          instance.trophyImageUrl = collection1
        } else {
          // trophyImageUrl must not be null
          throw IllegalArgumentException("trophyImageUrl is null")
        }
      }
    }
  }

  override fun serialize(
    winnings: Tournament.Winnings,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    // writeStartAndEnd is false when the caller has already opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Null elements are left out of the written array.
    val amounts: List<Double?>? = winnings.amounts
    if (amounts != null) {
      jsonGenerator.writeFieldName("amounts")
      jsonGenerator.writeStartArray()
      for (element1 in amounts) {
        if (element1 != null) {
          jsonGenerator.writeNumber(element1.toDouble())
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (winnings.currency != null) {
      jsonGenerator.writeStringField("currency", winnings.currency)
    }
    // As with amounts, only non-null URLs are written.
    val trophyImageUrls: List<String?>? = winnings.trophyImageUrl
    if (trophyImageUrls != null) {
      jsonGenerator.writeFieldName("trophyImageUrl")
      jsonGenerator.writeStartArray()
      for (element1 in trophyImageUrls) {
        if (element1 != null) {
          jsonGenerator.writeString(element1)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
