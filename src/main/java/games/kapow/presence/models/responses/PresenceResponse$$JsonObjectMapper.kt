/*
 * Maps PresenceResponse to and from a JSON object with jid and lastSeenTimestamp, and calls
 * validateResponse once the object has been read. Because the timestamp is a plain Long, serialize
 * always writes it, even when it is 0.
 */
package games.kapow.presence.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `PresenceResponse$$JsonObjectMapper` : JsonMapper<PresenceResponse>() {

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): PresenceResponse? {
    var instance: PresenceResponse? = PresenceResponse()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Non-object input is skipped and yields null.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      instance = null
    } else {
      while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        jsonParser.nextToken()
        parseField(instance, fieldName, jsonParser)
        // Skips nested content under unknown keys so the loop stays on field names.
        jsonParser.skipChildren()
      }
      instance!!.validateResponse()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
      instance: PresenceResponse?,
      fieldName: String?,
      jsonParser: JsonParser
  ) {
    if ("jid" == fieldName) {
      instance!!.jid = jsonParser.getValueAsString(null)
    } else if ("lastSeenTimestamp" == fieldName) {
      // valueAsLong returns 0 for a JSON null or for a value that cannot be read as a number, and
      // validateResponse then rejects that 0 as a missing timestamp.
      instance!!.lastSeenTimestamp = jsonParser.valueAsLong
    }
  }

  @Throws(IOException::class)
  override fun serialize(
      obj: PresenceResponse?,
      jsonGenerator: JsonGenerator,
      writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    if (obj!!.jid != null) {
      jsonGenerator.writeStringField("jid", obj.jid)
    }
    jsonGenerator.writeNumberField("lastSeenTimestamp", obj.lastSeenTimestamp)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
