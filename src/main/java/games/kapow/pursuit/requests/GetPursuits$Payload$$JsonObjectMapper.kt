/*
 * Converts GetPursuits.Payload to and from JSON with Jackson's streaming parser and generator.
 * parse walks the fields of one JSON object and hands each to parseField, which fills gameId and
 * userJid itself and passes any other field to the OMSPayload mapper. serialize writes the two own
 * fields and then lets that same parent mapper add the inherited fields inside the same object.
 */
package games.kapow.pursuit.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare finds this mapper by its name, derived from GetPursuits.Payload
class `GetPursuits$Payload$$JsonObjectMapper` : JsonMapper<GetPursuits.Payload>() {

  override fun parse(jsonParser: JsonParser): GetPursuits.Payload? {
    // The instance is created before the input is checked, so it is simply dropped when the input
    // is not an object.
    var instance: GetPursuits.Payload? = GetPursuits.Payload()
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Input that is not an object (for example an array or a bare string) has its contents skipped
    // and yields null rather than a payload.
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      // Moves from the field name onto its value, which is the token parseField reads.
      jsonParser.nextToken()
      parseField(instance!!, fieldName, jsonParser)
      // If a value is an object or array that no handler consumed, this skips past it so the next
      // loop step lands on the next field name.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: GetPursuits.Payload,
    fieldName: String,
    jsonParser: JsonParser
  ) {
    if ("gameId" == fieldName) {
      // Strings are taken as they are; JSON null or a nested object gives null, and a number or
      // boolean comes back as its text.
      val newInstance = jsonParser.getValueAsString(null)
      instance.gameId = newInstance
    } else if ("userJid" == fieldName) {
      val newInstance = jsonParser.getValueAsString(null)
      instance.userJid = newInstance
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }
  }

  override fun serialize(
    payload: GetPursuits.Payload,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // Null fields are left out of the output entirely rather than written as JSON null.
    if (payload.gameId != null) {
      jsonGenerator.writeStringField("gameId", payload.gameId)
    }
    if (payload.userJid != null) {
      jsonGenerator.writeStringField("userJid", payload.userJid)
    }

    // Passing false makes the parent write its fields into the object already opened here, without
    // its own braces.
    parentObjectMapper.serialize(payload, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {

    private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
  }
}
