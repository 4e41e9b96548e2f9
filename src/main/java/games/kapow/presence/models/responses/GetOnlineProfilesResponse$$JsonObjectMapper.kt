/*
 * Converts GetOnlineProfilesResponse to and from a JSON object whose profiles key holds an array
 * of profile objects. parseField hands every array element to the shared Profile mapper, so each
 * profile is validated as it is read. Once the object closes, validateResponse rejects an empty
 * list. serialize writes the array back through the same Profile mapper.
 */
package games.kapow.presence.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `GetOnlineProfilesResponse$$JsonObjectMapper` : JsonMapper<GetOnlineProfilesResponse>() {

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): GetOnlineProfilesResponse? {
    var instance: GetOnlineProfilesResponse? = GetOnlineProfilesResponse()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      instance = null
    } else {
      while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName
        jsonParser.nextToken()
        parseField(instance, fieldName, jsonParser)
        // After a profiles array this does nothing, because parseField has already read up to
        // END_ARRAY; for any other key it skips a nested value.
        jsonParser.skipChildren()
      }
      instance!!.validateResponse()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(
    instance: GetOnlineProfilesResponse?,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    if ("profiles" == fieldName) {
      // A non-array value leaves the list empty, which validation then rejects.
      if (jsonParser.currentToken == JsonToken.START_ARRAY) {
        val collection1 = mutableListOf<GetOnlineProfilesResponse.Profile>()
        // Each turn starts on one element's START_OBJECT, and the Profile mapper reads through its
        // END_OBJECT, so the next nextToken reaches the next element or END_ARRAY; for example,
        // [{...},{...}] gives a list of two.
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          val value1 = profileMapper.parse(jsonParser)
          collection1.add(value1)
        }
        instance!!.profiles = collection1
      }
    }
  }

  @Throws(IOException::class)
  override fun serialize(
    obj: GetOnlineProfilesResponse?,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val lslocalprofiles = obj!!.profiles
    if (lslocalprofiles != null) {
      jsonGenerator.writeFieldName("profiles")
      jsonGenerator.writeStartArray()
      for (element1 in lslocalprofiles) {
        if (element1 != null) {
          // Passing true makes each profile a complete object of its own inside the array.
          profileMapper.serialize(element1, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {

    /**
     * Looked up once and reused for every element, both when parsing and when serializing.
     */
    private val profileMapper =
      LoganSquare.mapperFor(GetOnlineProfilesResponse.Profile::class.java)
  }
}
