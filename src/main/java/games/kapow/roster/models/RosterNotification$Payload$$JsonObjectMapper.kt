/*
 * Converts RosterNotification.Payload to and from JSON. Its only key is the literal name
 * "olympus.roster.response.RosterNotification", which is handed to the inner RosterNotification
 * mapper kept in the companion. Parsing walks the keys the same way the outer mapper does, but no
 * validation runs here. An absent key leaves rosterNotification null, and the outer
 * validateResponse rejects that.
 */
package games.kapow.roster.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RosterNotification$Payload$$JsonObjectMapper` : JsonMapper<RosterNotification.Payload>() {

  companion object {

    private val GAMES_KAPOW_ROSTER_MODELS_ROSTERNOTIFICATION_PAYLOAD_ROSTERNOTIFICATION__JSONOBJECTMAPPER =
        LoganSquare.mapperFor(RosterNotification.Payload.RosterNotification::class.java)
  }

  override fun parse(jsonParser: JsonParser): RosterNotification.Payload? {
    var instance: RosterNotification.Payload? = RosterNotification.Payload()
    // A parser that has not been advanced yet has no current token, so it steps once to reach the
    // opening brace.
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
  }

  override fun parseField(instance: RosterNotification.Payload, fieldName: String, jsonParser: JsonParser) {

    // The dots are part of the key itself, not a path; a key that differs in any character is
    // ignored and then skipped.
    if ("olympus.roster.response.RosterNotification" == fieldName) {
      instance.rosterNotification = GAMES_KAPOW_ROSTER_MODELS_ROSTERNOTIFICATION_PAYLOAD_ROSTERNOTIFICATION__JSONOBJECTMAPPER.parse(jsonParser)
    }

  }

  override fun serialize(
      obj: RosterNotification.Payload,
      jsonGenerator: JsonGenerator,
      writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }

    // A null rosterNotification drops the key entirely instead of writing JSON null.
    if (obj.rosterNotification != null) {
      jsonGenerator.writeFieldName("olympus.roster.response.RosterNotification")
      GAMES_KAPOW_ROSTER_MODELS_ROSTERNOTIFICATION_PAYLOAD_ROSTERNOTIFICATION__JSONOBJECTMAPPER.serialize(obj.rosterNotification, jsonGenerator, true)
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
