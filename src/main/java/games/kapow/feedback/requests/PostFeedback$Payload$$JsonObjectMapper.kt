/*
 * Converts PostFeedback.Payload to and from JSON through LoganSquare's Jackson streaming API. It
 * handles "rating" and "reasons" itself and hands every other field to the OMSPayload mapper.
 * parse walks the object's fields and calls parseField on each value. serialize writes its two
 * fields, then lets the parent mapper add its own fields inside the same object.
 */
package games.kapow.feedback.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import games.kapow.olympus_commons.oms.OMSPayload

// LoganSquare mapper for PostFeedback.Payload; the class name is how LoganSquare finds it
class `PostFeedback$Payload$$JsonObjectMapper` : JsonMapper<PostFeedback.Payload>() {

    /**
     * Covers the fields inherited from OMSPayload; both parsing and serializing delegate to it, so
     * those fields round-trip with this payload.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)

    override fun parse(jsonParser: JsonParser): PostFeedback.Payload? {
        var instance: PostFeedback.Payload? = PostFeedback.Payload()
        // A fresh parser has no current token yet, so it is advanced once before the object-start
        // check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as a JSON null or a number, is skipped and parse
        // returns null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                // Moves from the field name to its value so that parseField starts on the value
                // token.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // If a field's value was an object or array that parseField left unread, this
                // jumps to its matching end so the loop resumes at the next field name.
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseField(
            instance: PostFeedback.Payload,
            fieldName: String?,
            jsonParser: JsonParser
    ) {
        when (fieldName) {
            "rating" -> instance.rating = jsonParser.valueAsInt
            "reasons" -> {
                // A non-array value, including JSON null, replaces reasons with an empty list
                // instead of keeping the old one.
                if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                    val collection1 = ArrayList<String?>()
                    while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                        // A JSON null element comes back as null and is kept, so the list can hold
                        // nulls despite its declared element type.
                        val collection1Entry: String? = jsonParser.getValueAsString(null)
                        collection1.add(collection1Entry)
                    }
                    instance.reasons = collection1 as List<String>
                } else {
                    instance.reasons = emptyList()
                }
            }
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
            obj: PostFeedback.Payload,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        // Rating is always written, even when it is the default 0.
        jsonGenerator.writeNumberField("rating", obj.rating)
        val lslocalreasons: List<String?>? = obj.reasons
        if (lslocalreasons != null) {
            jsonGenerator.writeFieldName("reasons")
            jsonGenerator.writeStartArray()
            for (element1 in lslocalreasons) {
                // Null entries are dropped on output, so ["a", null] is written as ["a"].
                if (element1 != null) {
                    jsonGenerator.writeString(element1)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false makes the parent write its fields into this object instead of opening a
        // nested one.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}
