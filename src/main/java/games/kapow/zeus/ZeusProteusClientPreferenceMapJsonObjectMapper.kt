/*
 * Reads and writes PreferenceMap as JSON, for LoganSquare. Its two fields, imageUri and gender,
 * are Preference objects. Both parsing and writing of those fields go through the Preference
 * mapper, which LoganSquare looks up once. parse walks the outer object and hands each nested
 * value to parseField. serialize writes a field name and then lets the nested mapper write a whole
 * object.
 */
package games.kapow.zeus

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves generated mappers by this exact class name
class `ZeusProteusClient$PreferenceMap$$JsonObjectMapper` : JsonMapper<ZeusProteusClient.PreferenceMap>() {

    override fun parse(jsonParser: JsonParser): ZeusProteusClient.PreferenceMap? {
        val instance = ZeusProteusClient.PreferenceMap()
        // A new parser has no current token. A nested call already stands on START_OBJECT.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything but an object is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After a Preference parse, the parser stands on that object's END_OBJECT, where
            // skipChildren does nothing. Under an unknown name it skips the whole value.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * The nested parse starts on the value's first token. For "gender": {"value": "m"}, gender
     * becomes a Preference holding "m". For "gender": "m", the Preference mapper skips the string
     * and gender stays null.
     */
    override fun parseField(instance: ZeusProteusClient.PreferenceMap, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "imageUri" -> instance.imageUri = IMAGEURI_MAPPER.parse(jsonParser)
            "gender" -> instance.gender = GENDER_MAPPER.parse(jsonParser)
        }
    }

    override fun serialize(obj: ZeusProteusClient.PreferenceMap, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out.
        obj.imageUri?.let {
            jsonGenerator.writeFieldName("imageUri")
            // The field name was written just above, so the nested mapper is asked to open and
            // close its own object.
            IMAGEURI_MAPPER.serialize(it, jsonGenerator, true)
        }
        obj.gender?.let {
            jsonGenerator.writeFieldName("gender")
            GENDER_MAPPER.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Both constants hold the mapper LoganSquare gives for Preference, looked up once when the
         * companion loads rather than on every parse.
         */
        private val IMAGEURI_MAPPER: JsonMapper<ZeusProteusClient.Preference> =
            LoganSquare.mapperFor(ZeusProteusClient.Preference::class.java)
        private val GENDER_MAPPER: JsonMapper<ZeusProteusClient.Preference> =
            LoganSquare.mapperFor(ZeusProteusClient.Preference::class.java)
    }
}
