/*
 * Maps the innermost notification, which carries only the deleted room's JID. Parsing positions on
 * START_OBJECT, reads roomJid as text, skips every other field and validates that a JID was found.
 * A non-object value returns null rather than throwing, leaving the Payload level's null check to
 * reject it.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by the model's binary class name plus "$$JsonObjectMapper".
class `RoomDeleted$Payload$RoomDeletedNotification$$JsonObjectMapper` : JsonMapper<RoomDeleted.Payload.RoomDeletedNotification>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RoomDeleted.Payload.RoomDeletedNotification? {
        // Created before the token check so the field loop can fill it; it is replaced by null if
        // the value turns out not to be an object.
        var instance: RoomDeleted.Payload.RoomDeletedNotification? = RoomDeleted.Payload.RoomDeletedNotification()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // Each step lands on a FIELD_NAME, and the following nextToken moves onto that field's
            // value before dispatch.
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
            // With {} or only unknown keys, roomJid stays null and this throws.
            instance!!.validateResponse()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RoomDeleted.Payload.RoomDeletedNotification, fieldName: String?,
                            jsonParser: JsonParser) {
        if ("roomJid" == fieldName) {
            // Jackson returns the text of any scalar, so {"roomJid": 42} gives "42"; a JSON null,
            // object or array gives the null default, which validation rejects.
            instance.roomJid = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: RoomDeleted.Payload.RoomDeletedNotification,
                           jsonGenerator: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Omitted when null, so writing an unvalidated instance produces {}, which fails
        // validation when parsed back.
        if (`object`?.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", `object`.roomJid)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
