package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The data of a MOVE game-data message. The move itself is passed to the game as the message's
 * text; only the time of the room's last activity is read here.
 */
@JsonObject
data class Move(
        @JsonField var lastActivityTimestamp: Long = 0
) : OMSResponsePayload()
