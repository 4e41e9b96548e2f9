/*
 * Converts GetInviteMessage.Payload to and from one JSON object. Fields this payload declares are
 * handled here. On read, other field names go to the OMSPayload mapper; on write, that mapper
 * appends the base fields. It is looked up once in the companion, so both classes' fields share a
 * single object.
 */
package games.kapow.pontus.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.olympus_commons.oms.OMSPayload

class `GetInviteMessage$Payload$$JsonObjectMapper` : JsonMapper<GetInviteMessage.Payload>() {

    override fun parse(jsonParser: JsonParser): GetInviteMessage.Payload? {
        var instance: GetInviteMessage.Payload? = GetInviteMessage.Payload()
        // A fresh parser has no current token, so it is first moved onto one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything but an object start is skipped and yields null rather than a payload.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // Each pass reads a name, steps onto its value, lets parseField store it, and then
            // skips any nested structure left under it.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    override fun parseField(instance: GetInviteMessage.Payload, fieldName: String, jsonParser: JsonParser) {
        if ("gameId" == fieldName) {
            // A JSON null, object or array yields null here, while numbers and booleans come back
            // as their text.
            instance.gameId = jsonParser.getValueAsString(null)
        } else if ("locale" == fieldName) {
            instance.locale = jsonParser.getValueAsString(null)
        } else if ("medium" == fieldName) {
            instance.medium = jsonParser.getValueAsString(null)
        } else if ("roomJid" == fieldName) {
            instance.roomJid = jsonParser.getValueAsString(null)
        } else if ("tournamentId" == fieldName) {
            instance.tournamentId = jsonParser.getValueAsString(null)
        } else {
            // Names not matched above are passed to the OMSPayload mapper for the base class's
            // fields.
            parentObjectMapper!!.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(value: GetInviteMessage.Payload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null optional ids are left out of the output rather than written as JSON null.
        if (value.gameId != null) {
            jsonGenerator.writeStringField("gameId", value.gameId)
        }
        if (value.locale != null) {
            jsonGenerator.writeStringField("locale", value.locale)
        }
        if (value.medium != null) {
            jsonGenerator.writeStringField("medium", value.medium)
        }
        if (value.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", value.roomJid)
        }
        if (value.tournamentId != null) {
            jsonGenerator.writeStringField("tournamentId", value.tournamentId)
        }
        // Passing false keeps the parent mapper from opening or closing its own object, so the
        // base fields land inside the one opened here.
        parentObjectMapper!!.serialize(value, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
