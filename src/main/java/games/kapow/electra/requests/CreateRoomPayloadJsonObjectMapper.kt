/*
 * Converts CreateRoom.Payload to and from JSON. gameId is a string, playerJids is an array of
 * strings, and invitedContacts is an array of objects handled by the InvitedContact mapper.
 * parse() reads one object, sends each field through parseField() and skips any value that was not
 * consumed. serialize() always writes gameId, writes each list only when it is non-null, and then
 * adds the base-class fields.
 */
package games.kapow.electra.requests

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.electra.models.responses.InvitedContact
import games.kapow.olympus_commons.oms.OMSPayload
import java.io.IOException

/**
 * The backquoted name follows LoganSquare's Outer$Inner$$JsonObjectMapper pattern for the nested
 * Payload class, rather than this file's name.
 */
class `CreateRoom$Payload$$JsonObjectMapper` : JsonMapper<CreateRoom.Payload?>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): CreateRoom.Payload? {
        val instance = CreateRoom.Payload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: CreateRoom.Payload?, fieldName: String?, jsonParser: JsonParser) {
        if ("gameId" == fieldName) {
            instance!!.gameId = jsonParser.getValueAsString(null)
        } else if ("invitedContacts" == fieldName) {
            // Any non-array value, JSON null included, leaves the list null.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<InvitedContact>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed by the InvitedContact mapper starting from that
                    // element's first token. Any element for which the mapper returns null is
                    // dropped from the list.
                    invitedContactMapper.parse(jsonParser)?.let { collection.add(it) }
                }
                instance!!.invitedContacts = collection
            } else {
                instance!!.invitedContacts = null
            }
        } else if ("playerJids" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // As with invitedContacts, null entries are dropped, so ["a",null] becomes a
                    // one-element list.
                    jsonParser.getValueAsString(null)?.let { collection.add(it) }
                }
                instance!!.playerJids = collection
            } else {
                instance!!.playerJids = null
            }
        } else {
            // Unlisted names go to the OMSPayload mapper, so fields of the base class still parse.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: CreateRoom.Payload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The output order is gameId, invitedContacts, playerJids, then the base fields. parse()
        // accepts the fields in any order.
        jsonGenerator.writeStringField("gameId", obj!!.gameId)
        val invitedContacts = obj.invitedContacts
        if (invitedContacts != null) {
            jsonGenerator.writeFieldName("invitedContacts")
            jsonGenerator.writeStartArray()
            for (contact in invitedContacts) {
                // Passing true makes the contact mapper write its own braces, giving one object
                // per array element.
                invitedContactMapper.serialize(contact, jsonGenerator, true)
            }
            jsonGenerator.writeEndArray()
        }
        val playerJids = obj.playerJids
        if (playerJids != null) {
            jsonGenerator.writeFieldName("playerJids")
            jsonGenerator.writeStartArray()
            for (jid in playerJids) {
                jsonGenerator.writeString(jid)
            }
            jsonGenerator.writeEndArray()
        }
        // Base-class fields go into the same object.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * These mappers are looked up once when the class loads and are shared by all instances.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
        private val invitedContactMapper = LoganSquare.mapperFor(InvitedContact::class.java)
    }
}
