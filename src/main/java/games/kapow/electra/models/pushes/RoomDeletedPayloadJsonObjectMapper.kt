/*
 * Maps the payload level of a RoomDeleted push, whose one meaningful key is the dotted
 * notification type name. Parsing follows the same token walk as the outer mapper: position on
 * START_OBJECT, dispatch each field by name, skip what was not consumed, then validate. A null or
 * non-object payload returns null and leaves the outer check to reject it. Serialization writes
 * the notification under the same dotted key, so parse and serialize read and write the same
 * shape.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by the model's binary class name plus "$$JsonObjectMapper".
class `RoomDeleted$Payload$$JsonObjectMapper` : JsonMapper<RoomDeleted.Payload>() {
    companion object {
        /**
         * Looked up once and shared by parse and serialize for the nested notification object.
         */
        private val olympusRoomDeletedNotificationMapper = LoganSquare.mapperFor(RoomDeleted.Payload.RoomDeletedNotification::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RoomDeleted.Payload? {
        var instance: RoomDeleted.Payload? = RoomDeleted.Payload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // For {"payloads": null} this returns null, and RoomDeleted's own validateResponse
            // then throws.
            instance = null
        } else {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
            // Runs only after the closing brace, so the notification key may appear anywhere among
            // the fields; if it never appears, this throws.
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RoomDeleted.Payload, fieldName: String?,
                            jsonParser: JsonParser) {
        // Only an exact match is read; any other key falls through and its value is skipped by the
        // caller's skipChildren.
        if ("olympus.electra.messages.RoomDeletedNotification" == fieldName) {
            instance.roomDeletedNotification = olympusRoomDeletedNotificationMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: RoomDeleted.Payload,
                           jsonGenerator: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null notification writes no key at all, producing an empty object that this mapper
        // would reject on parsing.
        if (`object`?.roomDeletedNotification != null) {
            jsonGenerator.writeFieldName("olympus.electra.messages.RoomDeletedNotification")
            olympusRoomDeletedNotificationMapper.serialize(`object`.roomDeletedNotification!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
