/*
 * Reads and writes RoomLockStatus with Jackson's streaming parser, using the same token walk as
 * the RoomDeleted mappers. Each known key is coerced into its Kotlin type in parseField, and
 * validation then rejects a push without a JID or lock flag. Serialization writes the timestamp
 * every time but the other fields only when present.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `RoomLockStatus$$JsonObjectMapper` : JsonMapper<RoomLockStatus>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RoomLockStatus? {
        var instance: RoomLockStatus? = RoomLockStatus()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value yields null without validation, so callers must handle a null result
        // as well as an exception.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RoomLockStatus, fieldName: String?,
                            jsonParser: JsonParser) {
        if ("lastActivityTimestamp" == fieldName) {
            // Jackson coerces here: a numeric string "123" gives 123, true gives 1, and null or
            // non-numeric text gives 0.
            instance.lastActivityTimestamp = jsonParser.valueAsLong
        } else if ("isLocked" == fieldName) {
            // An explicit null is kept as null rather than coerced to false, so validation still
            // rejects it; otherwise values such as 1 or "true" read as true.
            instance.locked = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null
        } else if ("roomJid" == fieldName) {
            // A null or non-scalar value leaves the empty default in place, which validation then
            // rejects.
            jsonParser.getValueAsString(null)?.let { instance.roomJid = it }
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: RoomLockStatus,
                           jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Written unconditionally, so an instance built without a timestamp serializes as 0.
        jsonGenerator.writeNumberField("lastActivityTimestamp", `object`.lastActivityTimestamp)
        if (`object`?.locked != null) {
            jsonGenerator.writeBooleanField("isLocked", `object`.locked!!)
        }
        if (`object`?.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", `object`.roomJid)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
