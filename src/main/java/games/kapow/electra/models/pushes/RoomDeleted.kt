/*
 * Models a pushed notice that a room was deleted, as three nested LoganSquare objects: the outer
 * push holds a payload, the payload holds the notification under a dotted message-type key, and
 * the notification carries the room JID. Each level's validateResponse runs when its own parse
 * completes and throws InvalidJsonException if its single field is null. A missing roomJid
 * therefore fails at the innermost level, and the exception rejects the whole push.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject data class RoomDeleted(@JsonField var payloads: Payload? = null) : OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (payloads == null) {
            throw InvalidJsonException("Ignoring push for RoomDeleted. payloads is null")
        }
    }

    /**
     * The JSON key is the full dotted message name, so a notification under any other key leaves
     * this field null and fails validation.
     */
    @JsonObject data class Payload(
            @JsonField(name = arrayOf("olympus.electra.messages.RoomDeletedNotification"))
            var roomDeletedNotification: RoomDeletedNotification? = null
    ) : OMSResponsePayload() {

        @OnJsonParseComplete
        @Throws(InvalidJsonException::class)
        override fun validateResponse() {
            if (roomDeletedNotification == null) {
                throw InvalidJsonException("roomDeletedNotification is null")
            }
        }

        @JsonObject data class RoomDeletedNotification(@JsonField var roomJid: String? = null) : OMSResponsePayload() {

            @OnJsonParseComplete
            @Throws(InvalidJsonException::class)
            override fun validateResponse() {
                if (roomJid == null) {
                    throw InvalidJsonException("roomJid is null")
                }
            }
        }
    }
}
