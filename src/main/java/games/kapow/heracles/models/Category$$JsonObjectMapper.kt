/*
 * Maps a Category to and from JSON, with a categoryId string and a nested data object handled by
 * the CategoryData mapper. parse() reads one object, fills the known fields through parseField(),
 * skips the others and ends with validateResponse(). serialize() always writes categoryId and
 * writes data only when it is set.
 */
package games.kapow.heracles.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `Category$$JsonObjectMapper` : JsonMapper<Category>() {

    override fun parse(jsonParser: JsonParser): Category? {
        val instance = Category()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        // This runs after all fields are read, so the check sees the final categoryId and data
        // whatever their order in the JSON.
        instance.validateResponse()
        return instance
    }

    override fun parseField(instance: Category, fieldName: String?, jsonParser: JsonParser) {
        if ("categoryId" == fieldName) {
            // A JSON null or a non-scalar id becomes the empty string rather than null, so
            // {"categoryId":null} gives a categoryId of "".
            instance.categoryId = jsonParser.getValueAsString(null) ?: ""
        } else if ("data" == fieldName) {
            instance.data = categoryDataMapper.parse(jsonParser)
        }
    }

    override fun serialize(value: Category, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeStringField("categoryId", value.categoryId)
        val data = value.data
        if (data != null) {
            jsonGenerator.writeFieldName("data")
            categoryDataMapper.serialize(data, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val categoryDataMapper = LoganSquare.mapperFor(Category.CategoryData::class.java)
    }
}
