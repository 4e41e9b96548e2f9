/*
 * Converts the innermost RosterNotification to and from JSON, with its single "eventType" key read
 * and written through the converter that LoganSquare.typeConverterFor returns for EventType.
 * Parsing follows the same walk as the other mappers: it reaches the opening brace, passes each
 * key through parseField, then skips whatever was left unread, and it returns null for non-object
 * input. Serializing writes eventType only when it is set, so with writeStartAndEnd true and no
 * eventType the output is an empty object.
 */
package games.kapow.roster.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RosterNotification$Payload$RosterNotification$$JsonObjectMapper` : JsonMapper<RosterNotification.Payload.RosterNotification>() {

  companion object {

    private var eventTypeConverter: TypeConverter<EventType>? = null

    private fun getEventTypeConverter(): TypeConverter<EventType> {
      if (eventTypeConverter == null) {
        eventTypeConverter = LoganSquare.typeConverterFor(EventType::class.java)
      }
      return eventTypeConverter!!
    }
  }

  override fun parse(jsonParser: JsonParser): RosterNotification.Payload.RosterNotification? {
    var instance: RosterNotification.Payload.RosterNotification? = RosterNotification.Payload.RosterNotification()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      instance = null
    } else {
      // The loop ends at this object's own closing brace, because parseField or skipChildren
      // consumes each nested value, so nested closing braces never stop it early.
      while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        jsonParser.nextToken()
        parseField(instance!!, fieldName, jsonParser)
        jsonParser.skipChildren()
      }
    }
    return instance
  }

  override fun parseField(instance: RosterNotification.Payload.RosterNotification, fieldName: String, jsonParser: JsonParser) {

    if ("eventType" == fieldName) {
      instance.eventType = LoganSquare.typeConverterFor(EventType::class.java).parse(jsonParser)
    }

  }

  override fun serialize(
      obj: RosterNotification.Payload.RosterNotification,
      jsonGenerator: JsonGenerator,
      writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }

    if (obj.eventType != null) {
      // Unlike the nested mapper calls, the converter writes the field name itself, because the
      // third argument asks it to.
      LoganSquare.typeConverterFor(EventType::class.java).serialize(obj.eventType, "eventType", true, jsonGenerator)
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
