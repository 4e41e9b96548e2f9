/*
 * Converts Room objects to and from JSON using Jackson's streaming parser and generator through
 * LoganSquare. parse expects the parser to sit on or just before an object start. It creates an
 * empty Room, passes each key and its value to parseField, and then calls validateResponse, so a
 * missing roomJid or gameId throws. parseField matches keys by their JSON names and hands player
 * elements, invited-contact elements and matchType to shared mappers and a converter. serialize
 * writes the same keys, ordered by property name, and skips null strings and sets.
 */
package games.kapow.electra.models.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import games.kapow.db_stores.models.MatchType
import java.io.IOException
import java.util.HashSet

class `Room$$JsonObjectMapper` : JsonMapper<Room>() {

    /**
     * The mappers and the converter are created once and shared by every instance of this mapper.
     */
    companion object {
        @JvmField
        protected val matchTypeConverter = MatchType.TypeConverter()
        private val invitedContactMapper: JsonMapper<InvitedContact> = LoganSquare.mapperFor(InvitedContact::class.java)
        private val playerMapper: JsonMapper<Player> = LoganSquare.mapperFor(Player::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Room? {
        var instance: Room? = Room()
        var token = jsonParser.currentToken

        // A null current token means nothing has been read yet, so one token is pulled before the
        // check.
        if (token == null) {
            token = jsonParser.nextToken()
        }
        // Any input that is not an object is skipped whole, and the method returns null instead of
        // a Room.
        if (token != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (true) {
                token = jsonParser.nextToken()
                if (token == JsonToken.END_OBJECT) {
                    break
                }
                val fieldName = jsonParser.currentName
                // Moves from the key to its value, so parseField always starts on the value token.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // Jumps past any object or array that parseField left unread, such as the nested
                // value of an unknown key. It does nothing on scalars or on an array end, so the
                // loop stays aligned on the next key.
                jsonParser.skipChildren()
            }
            // Reached only for an object input, after all keys are set, so the
            // InvalidJsonException reaches the caller of parse.
            instance!!.validateResponse()
        }
        return instance
    }

    /**
     * A key that matches no branch leaves the instance unchanged. getValueAsString(null) yields
     * null for a JSON null or a non-scalar value.
     */
    @Throws(IOException::class)
    override fun parseField(instance: Room, fieldName: String?, jsonParser: JsonParser) {
        if ("attributes" == fieldName) {
            instance.attributes = jsonParser.getValueAsString(null)
        } else if ("creatorJid" == fieldName) {
            instance.creatorJid = jsonParser.getValueAsString(null)
        } else if ("isDeleted" == fieldName) {
            instance.deleted = jsonParser.valueAsBoolean
        } else if ("gameId" == fieldName) {
            instance.gameId = jsonParser.getValueAsString(null)
        } else if ("hasGameEnded" == fieldName) {
            instance.hasGameEnded = jsonParser.valueAsBoolean
        } else if ("invitedContacts" == fieldName) {
            // Each element is parsed while the parser sits on its start token, and the loop stops
            // at the array end. Equal elements collapse in the HashSet, so a list naming the same
            // contact twice gives one entry.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = HashSet<InvitedContact>()
                var token: JsonToken?
                while (true) {
                    token = jsonParser.nextToken()
                    if (token == JsonToken.END_ARRAY) {
                        break
                    }
                    val value1 = invitedContactMapper.parse(jsonParser)
                    collection1.add(value1)
                }
                instance.invitedContacts = collection1
            } else {
                // invitedContacts is non-null, so a missing array is rejected
                throw IllegalArgumentException("invitedContacts is null")
            }
        } else if ("lastActivityTimestamp" == fieldName) {
            // A value that cannot be read as a number gives 0.
            instance.lastActivityTimestamp = jsonParser.valueAsLong
        } else if ("isLocked" == fieldName) {
            instance.locked = jsonParser.valueAsBoolean
        } else if ("matchType" == fieldName) {
            // The converter reads the current value token directly.
            instance.matchType = matchTypeConverter.parse(jsonParser)
        } else if ("nextPlayerJid" == fieldName) {
            instance.nextPlayerJid = jsonParser.getValueAsString(null)
        } else if ("players" == fieldName) {
            // Works like invitedContacts but for Player elements. A JSON null here reaches the
            // else branch and throws instead of keeping the empty default set.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = HashSet<Player>()
                var token: JsonToken?
                while (true) {
                    token = jsonParser.nextToken()
                    if (token == JsonToken.END_ARRAY) {
                        break
                    }
                    val value1 = playerMapper.parse(jsonParser)
                    collection1.add(value1)
                }
                instance.players = collection1
            } else {
                // players is non-null, so a missing array is rejected
                throw IllegalArgumentException("players is null")
            }
        } else if ("isRematch" == fieldName) {
            instance.rematch = jsonParser.valueAsBoolean
        } else if ("roomJid" == fieldName) {
            instance.roomJid = jsonParser.getValueAsString(null)
        }
    }

    /**
     * When writeStartAndEnd is false, the caller is expected to have opened an enclosing object.
     * Booleans and the timestamp are always written, while strings and sets are written only when
     * non-null.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: Room, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        if (`object`.attributes != null) {
            jsonGenerator.writeStringField("attributes", `object`.attributes)
        }
        if (`object`.creatorJid != null) {
            jsonGenerator.writeStringField("creatorJid", `object`.creatorJid)
        }
        jsonGenerator.writeBooleanField("isDeleted", `object`.deleted)
        if (`object`.gameId != null) {
            jsonGenerator.writeStringField("gameId", `object`.gameId)
        }
        jsonGenerator.writeBooleanField("hasGameEnded", `object`.hasGameEnded)
        val lstInvitedContacts = `object`.invitedContacts
        if (lstInvitedContacts != null) {
            jsonGenerator.writeFieldName("invitedContacts")
            jsonGenerator.writeStartArray()
            for (invitedContactsElement in lstInvitedContacts) {
                // Null elements are skipped, so the written array can be shorter than the set.
                // Each element is written as its own complete object.
                if (invitedContactsElement != null) {
                    invitedContactMapper.serialize(invitedContactsElement,
                            jsonGenerator,
                            true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("lastActivityTimestamp",
                `object`.lastActivityTimestamp)
        jsonGenerator.writeBooleanField("isLocked", `object`.locked)
        // The converter is given the field name together with the value, which may be null.
        matchTypeConverter.serialize(`object`.matchType, "matchType", true, jsonGenerator)
        if (`object`.nextPlayerJid != null) {
            jsonGenerator.writeStringField("nextPlayerJid", `object`.nextPlayerJid)
        }
        val lstPlayers = `object`.players
        if (lstPlayers != null) {
            jsonGenerator.writeFieldName("players")
            jsonGenerator.writeStartArray()
            for (playersElement in lstPlayers) {
                if (playersElement != null) {
                    playerMapper.serialize(playersElement, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeBooleanField("isRematch", `object`.rematch)
        if (`object`.roomJid != null) {
            jsonGenerator.writeStringField("roomJid", `object`.roomJid)
        }
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}
