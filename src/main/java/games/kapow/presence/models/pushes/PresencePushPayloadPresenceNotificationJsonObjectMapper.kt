/*
 * The notification object's friendsPresence array is turned into a list of PresenceResponse, with
 * each element handed to the PresenceResponse mapper. The parse method follows the same token walk
 * as the enclosing mappers. The array handling in parseField decides whether the list ends up
 * null, empty or filled. The serialize method writes the list back as a JSON array.
 */
package games.kapow.presence.models.pushes

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.presence.models.responses.PresenceResponse

// LoganSquare finds this mapper by its class name
class `PresencePush$Payload$PresenceNotification$$JsonObjectMapper` : JsonMapper<PresencePush.Payload.PresenceNotification>() {
    private val presenceResponseMapper = LoganSquare.mapperFor(PresenceResponse::class.java)

    override fun parse(jsonParser: JsonParser): PresencePush.Payload.PresenceNotification? {
        var instance: PresencePush.Payload.PresenceNotification? = PresencePush.Payload.PresenceNotification()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: PresencePush.Payload.PresenceNotification, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "friendsPresence" -> {
                // The list is built only when the value opens an array; any other value falls to
                // the else branch.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<PresenceResponse>()
                    // Each nextToken lands on the next element's first token, and the element
                    // mapper reads through that element's end. For example, [{..},{..}] yields a
                    // two-item list and [] an empty one.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        val item = presenceResponseMapper.parse(jsonParser)
                        collection.add(item)
                    }
                    instance.friendsPresence = collection
                } else {
                    // A null, object or scalar value leaves the list null, which later makes
                    // PresencePush.validateResponse throw. A nested object is stepped over by
                    // skipChildren in parse.
                    instance.friendsPresence = null
                }
            }
        }
    }

    /**
     * friendsPresence is written as a JSON array of nested objects, or omitted when it is null.
     */
    override fun serialize(`object`: PresencePush.Payload.PresenceNotification, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val friendsPresence = `object`.friendsPresence
        if (friendsPresence != null) {
            jsonGenerator.writeFieldName("friendsPresence")
            jsonGenerator.writeStartArray()
            for (friendlyPresence in friendsPresence) {
                // Null entries are dropped, so the written array can hold fewer items than the
                // list.
                if (friendlyPresence != null) {
                    presenceResponseMapper.serialize(friendlyPresence, jsonGenerator, true)
                }
            }
            // An empty list still produces an empty array here, because the key is skipped only
            // when the list itself is null.
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
