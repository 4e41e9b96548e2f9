/*
 * Converts Game to and from JSON by reading and writing Jackson tokens, for use through
 * LoganSquare. parse walks one JSON object and hands each key with its value to parseField, then
 * runs Game.validateResponse, so a Game returned by parse has a non-blank id and a non-null
 * releaseStatus. serialize writes the reverse, leaving out null fields. The nested categoryInfo,
 * globalConstants and releaseStatus values go through the shared mappers and converter held in the
 * companion object. The JSON key gameId maps to the id property in both directions.
 */
package games.kapow.heracles.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.db_stores.models.CategoryInfo
import games.kapow.db_stores.models.GlobalConstants
import games.kapow.db_stores.models.ReleaseStatus
import java.io.IOException

// LoganSquare finds this mapper by its class name
@Suppress("CyclomaticComplexMethod", "LongMethod", "ReturnCount", "ComplexMethod", "NestedBlockDepth",
        "UNCHECKED_CAST")
class `Game$$JsonObjectMapper` : JsonMapper<Game>() {

    /**
     * Built once and shared by every instance of this mapper; LoganSquare.mapperFor returns the
     * mapper registered for each nested model class.
     */
    companion object {
        protected val releaseStatusConverter = ReleaseStatus.ReleaseStatusTypeConverter()
        private val globalConstantsMapper = LoganSquare.mapperFor(GlobalConstants::class.java)
        private val categoryInfoMapper = LoganSquare.mapperFor(CategoryInfo::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Game? {
        val instance = Game()
        // A fresh parser has no current token yet, so it advances once; a parser already
        // positioned by an enclosing mapper keeps its token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null, is skipped and yields null rather
        // than an empty Game.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a field name, reads it, then moves onto the value so parseField sees
        // the value as the current token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Keys that parseField ignores leave their value unread. skipChildren jumps past a
            // nested object or array so the loop resumes at the next key: in
            // {"extra":{"a":1},"gameId":"g1"} the extra object is passed over. For scalar values
            // it does nothing.
            jsonParser.skipChildren()
        }
        // Throws InvalidJsonException when gameId was missing or blank or releaseStatus was
        // missing, so incomplete input never yields a Game.
        instance.validateResponse()
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Game, fieldName: String?, jsonParser: JsonParser) {
        // Keys with no branch fall through and are ignored. getValueAsString(null) gives null for
        // a JSON null value.
        when (fieldName) {
            "category" -> instance.category = jsonParser.getValueAsString(null)
            "categoryInfo" -> instance.categoryInfo =
                    categoryInfoMapper.parse(jsonParser)
            "currentVersion" -> instance.currentVersion = jsonParser.getValueAsString(null)
            "description" -> instance.description = jsonParser.getValueAsString(null)
            "email" -> instance.email = jsonParser.getValueAsString(null)
            "globalConstants" -> instance.globalConstants =
                    globalConstantsMapper.parse(jsonParser)
            "iconUrl" -> instance.iconUrl = jsonParser.getValueAsString(null)
            "gameId" -> instance.id = jsonParser.getValueAsString(null)
            "jsBridgeVersion" -> instance.jsBridgeVersion = jsonParser.getValueAsString(null)
            "name" -> instance.name = jsonParser.getValueAsString(null)
            "previewImageUrl" -> instance.previewImageUrl = jsonParser.getValueAsString(null)
            "releaseStatus" ->
                instance.releaseStatus = releaseStatusConverter.parse(jsonParser)
            "screenshotUrls" -> {
                // Only an array yields a list, and [] gives an empty one. A JSON null or any other
                // token sets screenshotUrls to null, so after parsing a null list looks the same
                // as a missing key.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection1 = ArrayList<String>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        val value1 = jsonParser.getValueAsString(null)
                        collection1.add(value1)
                    }
                    instance.screenshotUrls = collection1
                } else {
                    instance.screenshotUrls = null
                }
            }
            "shortDescription" -> instance.shortDescription = jsonParser.getValueAsString(null)
            "url" -> instance.url = jsonParser.getValueAsString(null)
            "version" -> instance.version = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: Game, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Pass false when the caller has already opened the object and wants only the fields. The
        // nested mappers below are called with true, so each writes its own braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out entirely instead of being written as JSON null.
        if (obj.category != null) {
            jsonGenerator.writeStringField("category", obj.category)
        }
        if (obj.categoryInfo != null) {
            jsonGenerator.writeFieldName("categoryInfo")
            categoryInfoMapper.serialize(obj.categoryInfo, jsonGenerator, true)
        }
        if (obj.currentVersion != null) {
            jsonGenerator.writeStringField("currentVersion", obj.currentVersion)
        }
        if (obj.description != null) {
            jsonGenerator.writeStringField("description", obj.description)
        }
        if (obj.email != null) {
            jsonGenerator.writeStringField("email", obj.email)
        }
        if (obj.globalConstants != null) {
            jsonGenerator.writeFieldName("globalConstants")
            globalConstantsMapper.serialize(obj.globalConstants, jsonGenerator, true)
        }
        if (obj.iconUrl != null) {
            jsonGenerator.writeStringField("iconUrl", obj.iconUrl)
        }
        if (obj.id != null) {
            jsonGenerator.writeStringField("gameId", obj.id)
        }
        if (obj.jsBridgeVersion != null) {
            jsonGenerator.writeStringField("jsBridgeVersion", obj.jsBridgeVersion)
        }
        if (obj.name != null) {
            jsonGenerator.writeStringField("name", obj.name)
        }
        if (obj.previewImageUrl != null) {
            jsonGenerator.writeStringField("previewImageUrl", obj.previewImageUrl)
        }
        // This field has no null check here, unlike the others. The converter receives the field
        // name and writes it itself.
        releaseStatusConverter.serialize(obj.releaseStatus, "releaseStatus", true, jsonGenerator)
        val lslocalscreenshotUrls = obj.screenshotUrls
        if (lslocalscreenshotUrls != null) {
            jsonGenerator.writeFieldName("screenshotUrls")
            jsonGenerator.writeStartArray()
            for (element1 in lslocalscreenshotUrls) {
                // Null entries are dropped, so a three-item list holding one null is written as a
                // two-element array.
                if (element1 != null) {
                    jsonGenerator.writeString(element1)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.shortDescription != null) {
            jsonGenerator.writeStringField("shortDescription", obj.shortDescription)
        }
        if (obj.url != null) {
            jsonGenerator.writeStringField("url", obj.url)
        }
        if (obj.version != null) {
            jsonGenerator.writeStringField("version", obj.version)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
