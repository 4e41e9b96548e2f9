package games.kapow.electra.models.pushes

import android.text.TextUtils

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * Holds the pushed data of a "TurnChanged" event: the room, the player and the time of the last activity.
 */
@JsonObject
data class TurnChange(
        @JsonField var roomJid: String = "",
        @JsonField var playerJid: String = "",
        @JsonField var lastActivityTimestamp: Long = 0
): OMSResponsePayload() {
    /**
     * Validates that the response contains all mandatory fields. If it does not, an exception will be thrown.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        // Absent fields keep their empty defaults, so this rejects missing and empty values alike.
        // roomJid is checked first, so when both are empty the error names roomJid.
        // lastActivityTimestamp is never checked and stays 0.
        if (TextUtils.isEmpty(roomJid)) {
            throw InvalidJsonException("roomJid is null or empty")
        } else if (TextUtils.isEmpty(playerJid)) {
            throw InvalidJsonException("playerJid is null or empty")
        }
    }
}
