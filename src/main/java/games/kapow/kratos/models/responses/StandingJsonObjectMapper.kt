/*
 * Converts Standing to and from JSON with Jackson streaming calls. parse walks one JSON object key
 * by key and hands each value to parseField. It then runs validateResponse, so a missing required
 * field raises InvalidJsonException instead of returning an entry. serialize writes only the
 * fields that are non-null.
 */
package games.kapow.kratos.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `Standing$$JsonObjectMapper` : JsonMapper<Standing>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Standing? {
        var instance: Standing? = Standing()
        // A fresh parser has no current token yet. Advancing once lets this mapper start either at
        // the top level or from inside an enclosing document.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, such as JSON null or an array, is skipped whole and
        // yields null rather than an exception.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                // Moves from the field name to its value before parseField reads it.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // If the value is an object or array that parseField did not consume, this skips
                // its contents so the loop resumes at the next key. For scalars it does nothing.
                jsonParser.skipChildren()
            }
            // Runs on every object that parse builds, after all keys are read, so field order in
            // the JSON does not matter.
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Standing, fieldName: String?, jsonParser: JsonParser) {
        // A key that matches no branch is ignored. A repeated key keeps its last value.
        if ("countryCode" == fieldName) {
            instance.countryCode = jsonParser.getValueAsString(null)
        } else if ("firstName" == fieldName) {
            instance.firstName = jsonParser.getValueAsString(null)
        } else if ("imageUri" == fieldName) {
            instance.imageUri = jsonParser.getValueAsString(null)
        } else if ("lastName" == fieldName) {
            instance.lastName = jsonParser.getValueAsString(null)
        } else if ("rank" == fieldName) {
            // An explicit JSON null keeps the Int null. Any other token goes through
            // getValueAsInt, which gives 0 for a value it cannot convert, so "rank": "x" becomes 0
            // and passes validation.
            instance.rank =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("rankIndex" == fieldName) {
            instance.rankIndex =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("score" == fieldName) {
            instance.score =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("userJid" == fieldName) {
            instance.userJid = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Standing?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, the fields are written into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null object is not accepted here, because the !! throws. Null fields are left out
        // rather than written as JSON null, so parsing the output gives them null again.
        if (`object`!!.countryCode != null) {
            jsonGenerator.writeStringField("countryCode", `object`.countryCode)
        }
        if (`object`.firstName != null) {
            jsonGenerator.writeStringField("firstName", `object`.firstName)
        }
        if (`object`.imageUri != null) {
            jsonGenerator.writeStringField("imageUri", `object`.imageUri)
        }
        if (`object`.lastName != null) {
            jsonGenerator.writeStringField("lastName", `object`.lastName)
        }
        if (`object`.rank != null) {
            jsonGenerator.writeNumberField("rank", `object`.rank!!.toInt())
        }
        if (`object`.rankIndex != null) {
            jsonGenerator.writeNumberField("rankIndex", `object`.rankIndex!!.toInt())
        }
        if (`object`.score != null) {
            jsonGenerator.writeNumberField("score", `object`.score!!.toInt())
        }
        if (`object`.userJid != null) {
            jsonGenerator.writeStringField("userJid", `object`.userJid)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
