/*
 * Converts a RosterNotification to and from JSON, passing the one "payloads" key to the Payload
 * mapper kept in the companion. Parsing walks the object's keys through parseField and then runs
 * validateResponse, so input that lacks an event type throws instead of returning.
 */
package games.kapow.roster.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RosterNotification$$JsonObjectMapper` : JsonMapper<RosterNotification>() {

  companion object {

    private val GAMES_KAPOW_ROSTER_MODELS_ROSTERNOTIFICATION_PAYLOAD__JSONOBJECTMAPPER =
        LoganSquare.mapperFor(RosterNotification.Payload::class.java)
  }

  override fun parse(jsonParser: JsonParser): RosterNotification? {
    var instance: RosterNotification? = RosterNotification()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      // Non-object input such as an array yields null, not an empty notification.
      instance = null
    } else {
      while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        jsonParser.nextToken()
        parseField(instance!!, fieldName, jsonParser)
        // Skips whatever value parseField left unread, such as an unknown nested object, so the
        // loop next sees a field name.
        jsonParser.skipChildren()
      }
      // A missing or non-object "payloads" leaves payloads null, and then this throws
      // InvalidJsonException.
      instance!!.validateResponse()
    }
    return instance
  }

  override fun parseField(instance: RosterNotification, fieldName: String, jsonParser: JsonParser) {

    if ("payloads" == fieldName) {
      instance.payloads = GAMES_KAPOW_ROSTER_MODELS_ROSTERNOTIFICATION_PAYLOAD__JSONOBJECTMAPPER.parse(jsonParser)
    }

  }

  override fun serialize(
      obj: RosterNotification,
      jsonGenerator: JsonGenerator,
      writeStartAndEnd: Boolean) {
    // False lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }

    if (obj.payloads != null) {
      jsonGenerator.writeFieldName("payloads")
      GAMES_KAPOW_ROSTER_MODELS_ROSTERNOTIFICATION_PAYLOAD__JSONOBJECTMAPPER.serialize(obj.payloads, jsonGenerator, true)
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
