/*
 * Reads and writes one online profile as a JSON object with the string fields jid and imageUri,
 * and validates both once parsing is done. The GetOnlineProfilesResponse mapper calls it once for
 * each element of its profiles array.
 */
package games.kapow.presence.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.presence.models.responses.GetOnlineProfilesResponse.Profile

import java.io.IOException

class `GetOnlineProfilesResponse$Profile$$JsonObjectMapper` : JsonMapper<Profile>() {

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): Profile? {
    var instance: Profile? = Profile()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // A non-object element gives null and is not validated.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      instance = null
    } else {
      while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        jsonParser.nextToken()
        parseField(instance, fieldName, jsonParser)
        jsonParser.skipChildren()
      }
      // Throws InvalidJsonException when jid or imageUri is missing or empty, which aborts the
      // enclosing parse as well.
      instance!!.validateResponse()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
    instance: Profile?,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("imageUri" == fieldName) {
      // getValueAsString(null) gives null for a JSON null and for non-scalar values such as
      // objects or arrays, which validation then rejects.
      instance!!.imageUri = jsonParser.getValueAsString(null)
    } else if ("jid" == fieldName) {
      instance!!.jid = jsonParser.getValueAsString(null)
    }
  }

  @Throws(IOException::class)
  override fun serialize(
    obj: Profile?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Fields are written imageUri first and then jid, and a null field is left out.
    if (obj!!.imageUri != null) {
      jsonGenerator.writeStringField("imageUri", obj.imageUri)
    }
    if (obj.jid != null) {
      jsonGenerator.writeStringField("jid", obj.jid)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
