/*
 * Models a game-invite push as three nested layers: GameInvite holds a Payload, the Payload holds
 * a GameInviteNotification under the JSON key olympus.electra.messages.GameInviteNotification, and
 * that holds the Room. Each layer's validateResponse runs when its mapper finishes reading it and
 * throws if its single child is null. A parsed GameInvite therefore always reaches a non-null
 * room, and an error at any depth aborts the whole parse. Equality and hashing at each level
 * delegate to the child, with 0 as the hash of null.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.electra.models.responses.Room
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
class GameInvite(@JsonField var payloads: Payload? = null): OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        // A payloads value that is absent, null or not an object leaves this null and makes the
        // whole push fail.
        if(payloads == null) throw InvalidJsonException("Ignoring push for GameInvite. payloads is null")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameInvite) return false
        if (payloads != other.payloads) return false
        return true
    }

    override fun hashCode(): Int {
        return payloads?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GameInvite(payloads=$payloads)"
    }

    @JsonObject
    class Payload(
            @JsonField(name = ["olympus.electra.messages.GameInviteNotification"])
            var gameInviteNotification: GameInviteNotification? = null): OMSResponsePayload() {

        @OnJsonParseComplete
        @Throws(InvalidJsonException::class)
        override fun validateResponse() {
            if(gameInviteNotification == null) throw InvalidJsonException("gameInviteNotification is null")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Payload) return false
            if (gameInviteNotification != other.gameInviteNotification) return false
            return true
        }

        override fun hashCode(): Int {
            return gameInviteNotification?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Payload(gameInviteNotification=$gameInviteNotification)"
        }

        @JsonObject
        class GameInviteNotification(@JsonField var room: Room? = null): OMSResponsePayload() {

            @OnJsonParseComplete
            @Throws(InvalidJsonException::class)
            override fun validateResponse() {
                // The Room is read by its own mapper; a room given as JSON null or as a non-object
                // leaves this null and fails here.
                if(room == null) throw InvalidJsonException("room is null")
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GameInviteNotification) return false
                if (room != other.room) return false
                return true
            }

            override fun hashCode(): Int {
                return room?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "GameInviteNotification(room=$room)"
            }
        }
    }
}
