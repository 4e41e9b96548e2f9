/*
 * Payload objects are mapped here. The object's only known key is the dotted notification name,
 * and its value goes to the PresenceNotification mapper. Any other key is ignored and its value
 * skipped. No check runs at this level, so a missing notification just leaves the field null; it
 * is rejected later by PresencePush.validateResponse.
 */
package games.kapow.presence.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name
class `PresencePush$Payload$$JsonObjectMapper` : JsonMapper<PresencePush.Payload>() {
    /**
     * The mapper is looked up once when this mapper is built and reused for every parse and
     * serialize.
     */
    private val presenceNotificationMapper = LoganSquare.mapperFor(PresencePush.Payload.PresenceNotification::class.java)

    override fun parse(jsonParser: JsonParser): PresencePush.Payload? {
        var instance: PresencePush.Payload? = PresencePush.Payload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // For example, a payloads value of null leaves the parser on VALUE_NULL; skipChildren does
        // nothing there and the result is null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                // The name is read while the parser sits on FIELD_NAME; the next call moves onto
                // that field's value before dispatch.
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: PresencePush.Payload, fieldName: String?, jsonParser: JsonParser) {
        // A key must match this dotted string exactly; anything else falls through and its value
        // is skipped by the loop.
        when (fieldName) {
            "olympus.presence.server.database.model.notifications.PresenceNotification" -> instance.presenceNotification = presenceNotificationMapper.parse(jsonParser)
        }
    }

    override fun serialize(`object`: PresencePush.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null notification leaves the key out entirely rather than writing a JSON null.
        if (`object`.presenceNotification != null) {
            jsonGenerator.writeFieldName("olympus.presence.server.database.model.notifications.PresenceNotification")
            presenceNotificationMapper.serialize(`object`.presenceNotification!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
