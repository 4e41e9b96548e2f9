/*
 * Reads and writes a category's data object, a name and an optional position, with Jackson's
 * streaming parser and generator. parse walks the object one field at a time and hands each value
 * to parseField, which sets the matching property and ignores other keys. serialize writes the
 * same two keys back, so a written object parses into equal data.
 */
package games.kapow.heracles.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `Category$CategoryData$$JsonObjectMapper` : JsonMapper<Category.CategoryData>() {

    /**
     * If the parser hasn't been advanced yet, it moves to the first token. A value that isn't an
     * object is skipped whole and gives null rather than an empty CategoryData.
     */
    override fun parse(jsonParser: JsonParser): Category.CategoryData? {
        val instance = Category.CategoryData()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each step reads a key, moves onto its value and lets parseField read it. skipChildren
        // then passes over a nested object or array that parseField ignored, so the next step
        // lands on a key again.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Category.CategoryData, fieldName: String?, jsonParser: JsonParser) {
        if ("name" == fieldName) {
            // A JSON null or a nested value gives null from getValueAsString, which becomes the
            // empty name. A number keeps its text, so 3 gives "3".
            instance.name = jsonParser.getValueAsString(null) ?: ""
        } else if ("position" == fieldName) {
            // A missing or null position leaves the category unordered.
            instance.position = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, inside an object the caller has
     * opened.
     */
    override fun serialize(value: Category.CategoryData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeStringField("name", value.name)
        // A null position leaves the key out, and reading that back gives a null position again.
        if (value.position != null) {
            jsonGenerator.writeNumberField("position", value.position!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
