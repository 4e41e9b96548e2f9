/*
 * Reads and writes UpdateUserEntity.Payload as JSON for LoganSquare. parse walks the payload
 * object and hands each field to parseField. parseField builds attrs element by element through
 * the Attributes mapper and passes any other name to the OMSPayload mapper. serialize writes attrs
 * and then the OMSPayload fields into one object.
 */
package games.kapow.medusa.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

// Named the way LoganSquare looks up the mapper of UpdateUserEntity.Payload
class `UpdateUserEntity$Payload$$JsonObjectMapper` : JsonMapper<UpdateUserEntity.Payload>() {

    private val `parentObjectMapper` : JsonMapper<OMSPayload> = LoganSquare.mapperFor(OMSPayload::class.java)
    private val `attributesObjectMapper` : JsonMapper<UpdateUserEntity.Payload.Attributes> = LoganSquare.mapperFor(games.kapow.medusa.requests.UpdateUserEntity.Payload.Attributes::class.java)
    override fun parse(jsonParser: JsonParser): UpdateUserEntity.Payload? {
        var instance: UpdateUserEntity.Payload? = UpdateUserEntity.Payload()
        if (jsonParser.currentToken == null)
        jsonParser.nextToken()
        // Any value that is not an object is skipped with its nested content and gives null.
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
        return instance
    }

    override fun parseField(instance: UpdateUserEntity.Payload?, fieldName: String?, jsonParser: JsonParser) {
        if ("attrs".equals(fieldName)) {
            // Unlike events in PublishEvents, a value here that is not an array, such as null,
            // leaves attrs null.
            instance!!.attrs = if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<UpdateUserEntity.Payload.Attributes?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The Attributes mapper reads each element from its current token. Any element
                    // that is not an object, such as a string or a nested array, is skipped and
                    // becomes a null entry.
                    val value1 = `attributesObjectMapper`.parse(jsonParser)
                    collection1.add(value1)
                }
                collection1
            } else {
                null
            }
        } else {
            `parentObjectMapper`.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(payload: UpdateUserEntity.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val lslocalattrs = payload!!.attrs
        // When attrs is null, the field is left out entirely instead of being written as null.
        if (lslocalattrs != null) {
            jsonGenerator.writeFieldName("attrs")
            jsonGenerator.writeStartArray()

            for (element1 in lslocalattrs) {
                // Null entries are dropped. Each Attributes is written with its own braces because
                // it is an array element.
                if (element1 != null) {
                    `attributesObjectMapper`.serialize(element1, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        // Passing false puts the OMSPayload fields inside the object already opened here.
        `parentObjectMapper`.serialize(payload, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
