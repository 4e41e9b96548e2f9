/*
 * LoganSquare mapper for Friend, built on Jackson's streaming API. parse steps through one JSON
 * object, sends each key to parseField and validates once the object closes. name is handled by
 * the Name mapper and gender by Gender.TypeConverter, both held in the companion. serialize writes
 * the fields back and skips null strings and a null name.
 */
package games.kapow.roster.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.db_stores.models.Gender

import java.io.IOException

class `Friend$$JsonObjectMapper` : JsonMapper<Friend>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Friend? {
        var instance: Friend? = Friend()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped and gives null instead of an exception.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Skips an object or array value that parseField left unread, such as one under an
                // unknown key. After the Name mapper it does nothing, because that mapper stops on
                // END_OBJECT.
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Friend, fieldName: String, jsonParser: JsonParser) {
        if ("facebookId" == fieldName) {
            // getValueAsString(null) returns null for JSON null, objects and arrays, while numbers
            // and booleans come back as their text.
            instance.facebookId = jsonParser.getValueAsString(null)
        } else if ("gender" == fieldName) {
            instance.gender = GAMES_KAPOW_DB_STORES_MODELS_GENDER_TYPECONVERTER.parse(jsonParser)
        } else if ("imageUri" == fieldName) {
            instance.imageUri = jsonParser.getValueAsString(null)
        } else if ("jid" == fieldName) {
            instance.jid = jsonParser.getValueAsString(null)
        } else if ("mobile" == fieldName) {
            instance.mobile = jsonParser.getValueAsString(null)
        } else if ("name" == fieldName) {
            // A name value that is not an object makes the Name mapper return null, which
            // validateResponse later rejects.
            instance.name = GAMES_KAPOW_ROSTER_MODELS_NAME__JSONOBJECTMAPPER.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Friend, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.facebookId != null) {
            jsonGenerator.writeStringField("facebookId", `object`.facebookId)
        }
        // gender is always written because it is never null, and with the third argument true the
        // converter writes the "gender" key itself.
        GAMES_KAPOW_DB_STORES_MODELS_GENDER_TYPECONVERTER.serialize(`object`.gender, "gender", true, jsonGenerator)

        if (`object`.imageUri != null) {
            jsonGenerator.writeStringField("imageUri", `object`.imageUri)
        }
        if (`object`.jid != null) {
            jsonGenerator.writeStringField("jid", `object`.jid)
        }
        if (`object`.mobile != null) {
            jsonGenerator.writeStringField("mobile", `object`.mobile)
        }
        if (`object`.name != null) {
            // The key is written first because the Name mapper, called with true, writes only the
            // braces and the contents.
            jsonGenerator.writeFieldName("name")
            GAMES_KAPOW_ROSTER_MODELS_NAME__JSONOBJECTMAPPER.serialize(`object`.name!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        protected val GAMES_KAPOW_DB_STORES_MODELS_GENDER_TYPECONVERTER = Gender.TypeConverter()
        private val GAMES_KAPOW_ROSTER_MODELS_NAME__JSONOBJECTMAPPER = LoganSquare.mapperFor(Name::class.java)
    }
}
