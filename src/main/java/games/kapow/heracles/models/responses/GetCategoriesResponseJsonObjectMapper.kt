/*
 * Reads and writes the categories reply, one object whose "categories" key holds an array of
 * category objects. parse walks the reply's keys and passes each value to parseField. parseField
 * gives every array element to the mapper LoganSquare returns for Category and collects the
 * results. serialize writes the list back through that same mapper, so both directions share one
 * per-element format.
 */
package games.kapow.heracles.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.heracles.models.Category
import java.io.IOException

// LoganSquare finds this mapper by its class name.
class `GetCategoriesResponse$$JsonObjectMapper` : JsonMapper<GetCategoriesResponse>() {
    companion object {
        /**
         * Looked up once when the companion is first used and shared by every instance of this
         * mapper.
         */
        private val sCategoryMapper = LoganSquare.mapperFor(Category::class.java)
    }

    /**
     * The top value has to be an object. Any other value is skipped and gives null instead of an
     * empty reply.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GetCategoriesResponse? {
        val instance = GetCategoriesResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // The loop reads key, then value, then skips any nested part parseField left unread, so
        // every step starts on a key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GetCategoriesResponse, fieldName: String?, jsonParser: JsonParser) {
        // Other keys are ignored.
        if ("categories" == fieldName) {
            // A categories value that isn't an array, such as null, leaves the default empty list
            // in place.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val categories = ArrayList<Category>()
                // Each step moves the parser onto the next element's first token before the
                // Category mapper reads it. Reaching END_ARRAY ends the loop, so an empty array
                // gives an empty list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element is dropped.
                    sCategoryMapper.parse(jsonParser)?.let { categories.add(it) }
                }
                // The list is assigned only after the whole array has been read.
                instance.categories = categories
            }
        }
    }

    /**
     * With writeStartAndEnd false, the caller opens and closes the surrounding object.
     */
    @Throws(IOException::class)
    override fun serialize(value: GetCategoriesResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The key and array are always written, so an empty list comes out as "categories": [] and
        // reads back as an empty list.
        jsonGenerator.writeFieldName("categories")
        jsonGenerator.writeStartArray()
        for (category in value.categories) {
            // Passing true wraps each category in its own braces.
            sCategoryMapper.serialize(category, jsonGenerator, true)
        }
        jsonGenerator.writeEndArray()
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
