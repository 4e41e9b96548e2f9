/*
 * Reads and writes FriendsPresenceResponse as a JSON object with the numeric fields count and
 * timestamp. parse walks the object's fields and passes each name and value token to parseField.
 * It then calls validateResponse, so a missing or null field ends in an InvalidJsonException
 * rather than a half-filled result. serialize writes only the fields that are non-null.
 */
package games.kapow.presence.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `FriendsPresenceResponse$$JsonObjectMapper` : JsonMapper<FriendsPresenceResponse>() {

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): FriendsPresenceResponse? {
    var instance: FriendsPresenceResponse? = FriendsPresenceResponse()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Any input that is not an object, such as an array or a bare number, is skipped whole and
    // yields null without validation.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      instance = null
    } else {
      while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        jsonParser.nextToken()
        parseField(instance, fieldName, jsonParser)
        // Skips the nested content of a value that parseField left unread, such as an object under
        // an unknown key, so the next nextToken lands on the next field name.
        jsonParser.skipChildren()
      }
      instance!!.validateResponse()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
      instance: FriendsPresenceResponse?,
      fieldName: String?,
      jsonParser: JsonParser
  ) {
    if ("count" == fieldName) {
      // An explicit JSON null keeps count null, which validateResponse then rejects.
      instance!!.count = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
    } else if ("timestamp" == fieldName) {
      instance!!.timestamp = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.valueAsLong
    }
  }

  @Throws(IOException::class)
  override fun serialize(
      obj: FriendsPresenceResponse?,
      jsonGenerator: JsonGenerator,
      writeStartAndEnd: Boolean
  ) {
    // With writeStartAndEnd false, only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (obj!!.count != null) {
      jsonGenerator.writeNumberField(
          "count", obj.count!!
      )
    }
    if (obj.timestamp != null) {
      jsonGenerator.writeNumberField("timestamp", obj.timestamp!!)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
