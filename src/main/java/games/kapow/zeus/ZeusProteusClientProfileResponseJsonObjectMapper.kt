/*
 * Converts ProfileResponse objects to and from JSON using Jackson's streaming parser and
 * generator, in the shape LoganSquare expects of a mapper. parse walks the object's keys and hands
 * each value to parseField. parseField stores plain values as strings and passes the nested name
 * and preferenceMap objects to mappers fetched once in the companion. serialize writes only
 * non-null fields.
 */
package games.kapow.zeus

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves generated mappers by this exact class name
class `ZeusProteusClient$ProfileResponse$$JsonObjectMapper` : JsonMapper<ZeusProteusClient.ProfileResponse?>() {
    override fun parse(jsonParser: JsonParser): ZeusProteusClient.ProfileResponse? {
        // Starts non-null and becomes null only when the input is not a JSON object.
        var instance: ZeusProteusClient.ProfileResponse? =
            ZeusProteusClient.ProfileResponse()
        // At the top level the parser may not be on any token yet, so it is advanced once. When
        // nested, the caller has already placed it on the value.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any other value, such as a JSON null or an array, is skipped whole, and parse returns
        // null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // Each pass starts on a key, moves to its value and lets parseField read it.
            // skipChildren then discards any object or array left unread, so the next token is the
            // next key.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jsonParser.getCurrentName()
                jsonParser.nextToken()
                this.parseField(instance, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(
        instance: ZeusProteusClient.ProfileResponse?,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // Unknown keys match nothing and read nothing. getValueAsString gives numbers and booleans
        // as text, and gives null for JSON null or a nested object or array.
        if ("appDomain" == fieldName) {
            instance!!.appDomain = jsonParser.getValueAsString(null)
        } else if ("country" == fieldName) {
            instance!!.country = jsonParser.getValueAsString(null)
        } else if ("guid" == fieldName) {
            instance!!.guid = jsonParser.getValueAsString(null)
        } else if ("imageUri" == fieldName) {
            instance!!.imageUri = jsonParser.getValueAsString(null)
        } else if ("mobile" == fieldName) {
            instance!!.mobile = jsonParser.getValueAsString(null)
        } else if ("name" == fieldName) {
            // The nested mapper reads the whole sub-object and leaves the parser on its closing
            // brace, so the skip in parse does nothing.
            instance!!.name = NAME_MAPPER.parse(jsonParser)
        } else if ("preferenceMap" == fieldName) {
            instance!!.preferenceMap = PREFERENCEMAP_MAPPER.parse(jsonParser)
        } else if ("version" == fieldName) {
            instance!!.version = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: ZeusProteusClient.ProfileResponse?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With false, a caller can write these fields inside an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out rather than written as JSON null. A null argument throws here.
        if (`object`!!.appDomain != null) {
            jsonGenerator.writeStringField("appDomain", `object`.appDomain)
        }
        if (`object`.country != null) {
            jsonGenerator.writeStringField("country", `object`.country)
        }
        if (`object`.guid != null) {
            jsonGenerator.writeStringField("guid", `object`.guid)
        }
        if (`object`.imageUri != null) {
            jsonGenerator.writeStringField("imageUri", `object`.imageUri)
        }
        if (`object`.mobile != null) {
            jsonGenerator.writeStringField("mobile", `object`.mobile)
        }
        if (`object`.name != null) {
            jsonGenerator.writeFieldName("name")
            // Passing true makes the nested value write its own braces.
            NAME_MAPPER.serialize(`object`.name, jsonGenerator, true)
        }
        if (`object`.preferenceMap != null) {
            jsonGenerator.writeFieldName("preferenceMap")
            PREFERENCEMAP_MAPPER.serialize(`object`.preferenceMap, jsonGenerator, true)
        }
        if (`object`.version != null) {
            jsonGenerator.writeStringField("version", `object`.version)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val NAME_MAPPER: JsonMapper<ZeusProteusClient.Name> =
            LoganSquare.mapperFor(ZeusProteusClient.Name::class.java)

        private val PREFERENCEMAP_MAPPER: JsonMapper<ZeusProteusClient.PreferenceMap> =
            LoganSquare.mapperFor(ZeusProteusClient.PreferenceMap::class.java)
    }
}
