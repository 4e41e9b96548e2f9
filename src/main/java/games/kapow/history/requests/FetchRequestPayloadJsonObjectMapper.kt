/*
 * Reads and writes FetchRequest.Payload as JSON, passing any field it does not know to the
 * OMSPayload mapper, which handles the inherited fields. parse fills a default Payload field by
 * field and, unlike the reply mappers, runs no validation. serialize writes the payload's own
 * fields in alphabetical key order, then lets the parent mapper add its fields inside the same
 * JSON object.
 */
package games.kapow.history.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload
import java.io.IOException

class `FetchRequest$Payload$$JsonObjectMapper` : JsonMapper<FetchRequest.Payload>() {
    /**
     * The parent mapper is looked up once. It is used for unknown keys in parseField and for the
     * inherited fields at the end of serialize.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): FetchRequest.Payload? {
        val instance = FetchRequest.Payload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object returns null. skipChildren only skips when the current token
        // opens an array or an object.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Discards any nested value that parseField left unread, so the parser sits at the
            // next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FetchRequest.Payload, fieldName: String?, jsonParser: JsonParser) {
        if ("around" == fieldName) {
            // getValueAsString(null) gives null for a JSON null, an object or an array, and gives
            // the text of numbers and booleans, so 42 becomes "42".
            instance.around = jsonParser.getValueAsString(null)
        } else if ("count" == fieldName) {
            // valueAsInt coerces its input: the string "5" gives 5, the float 5.9 is truncated to
            // 5, and a null or non-numeric value gives 0.
            instance.count = jsonParser.valueAsInt
        } else if ("latest" == fieldName) {
            instance.latest = jsonParser.getValueAsString(null)
        } else if ("latestFromSid" == fieldName) {
            // valueAsBoolean returns false for null and for unreadable values, so "latestFromSid":
            // null turns the default true into false.
            instance.latestFromSid = jsonParser.valueAsBoolean
        } else if ("peer" == fieldName) {
            instance.peer = jsonParser.getValueAsString(null)
        } else if ("previous" == fieldName) {
            instance.previous = jsonParser.getValueAsString(null)
        } else if ("user" == fieldName) {
            instance.user = jsonParser.getValueAsString(null)
        } else if ("version" == fieldName) {
            instance.version = jsonParser.valueAsInt
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: FetchRequest.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.around != null) {
            jsonGenerator.writeStringField("around", obj.around)
        }
        // count and version are always written, while the string fields are written only when they
        // are non-null.
        jsonGenerator.writeNumberField("count", obj.count)
        if (obj.latest != null) {
            jsonGenerator.writeStringField("latest", obj.latest)
        }
                // latestFromSid is always written, and it is true unless it was parsed or set
                // otherwise.
                jsonGenerator.writeBooleanField("latestFromSid", obj.latestFromSid)
        if (obj.peer != null) {
            jsonGenerator.writeStringField("peer", obj.peer)
        }
        if (obj.previous != null) {
            jsonGenerator.writeStringField("previous", obj.previous)
        }
        if (obj.user != null) {
            jsonGenerator.writeStringField("user", obj.user)
        }
        jsonGenerator.writeNumberField("version", obj.version)
        // Passing writeStartAndEnd as false makes the parent add its fields to this open object
        // instead of nesting a new one, so this call must come before writeEndObject.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
