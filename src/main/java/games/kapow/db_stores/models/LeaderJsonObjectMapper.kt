/*
 * Converts Leader to and from JSON by walking Jackson tokens by hand. parse steps through one
 * object's fields, hands each value to parseField, then validates the filled instance, so it
 * either returns a valid Leader, returns null for a non-object, or throws. serialize writes the
 * fields back in alphabetical order and leaves out null strings.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `Leader$$JsonObjectMapper` : JsonMapper<Leader>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Leader? {
        val instance = Leader()
        // A fresh parser has no current token yet, so it is advanced onto the first one. A parser
        // already positioned inside an outer document, such as an array element, is left where it
        // is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as a number, a string or an array, is skipped whole and
        // yields null rather than a Leader.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each step lands on a field name, and the nextToken below moves onto that field's value.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // skipChildren jumps past a nested object or array value that parseField left unread,
            // keeping the loop on field names. On scalar values it does nothing.
            jsonParser.skipChildren()
        }
        // Throws InvalidJsonException for a missing required field, so no unvalidated Leader is
        // returned.
        instance.validateResponse()
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Leader, fieldName: String?, jsonParser: JsonParser) {
        // Names that match no branch are ignored. A repeated name overwrites the earlier value.
        if ("countryCode".equals(fieldName)) {
            instance.countryCode = jsonParser.getValueAsString(null)
        } else if ("firstName".equals(fieldName)) {
            instance.firstName = jsonParser.getValueAsString(null)
        } else if ("imageUri".equals(fieldName)) {
            instance.imageUri = jsonParser.getValueAsString(null)
        } else if ("jid".equals(fieldName)) {
            instance.jid = jsonParser.getValueAsString(null)
        } else if ("lastName".equals(fieldName)) {
            instance.lastName = jsonParser.getValueAsString(null)
        } else if ("score".equals(fieldName)) {
            // valueAsInt falls back to 0 for values that don't convert, such as null or "abc".
            instance.score = jsonParser.valueAsInt
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Leader, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null strings are omitted rather than written as JSON null. Parsing the output leaves
        // them null, which validation rejects for the required fields.
        if (`object`.countryCode != null) {
            jsonGenerator.writeStringField("countryCode", `object`.countryCode)
        }
        if (`object`.firstName != null) {
            jsonGenerator.writeStringField("firstName", `object`.firstName)
        }
        if (`object`.imageUri != null) {
            jsonGenerator.writeStringField("imageUri", `object`.imageUri)
        }
        if (`object`.jid != null) {
            jsonGenerator.writeStringField("jid", `object`.jid)
        }
        if (`object`.lastName != null) {
            jsonGenerator.writeStringField("lastName", `object`.lastName)
        }
        // score is a primitive, so it is always written, and 0 stays 0 on a round trip.
        jsonGenerator.writeNumberField("score", `object`.score)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
