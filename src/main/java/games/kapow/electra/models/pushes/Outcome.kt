package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The data of an OUTCOME game-data message: the rank of each player, keyed by the player's jid,
 * and the time the game ended. The ranks are handed to the game as they are.
 */
@JsonObject
data class Outcome(
        @JsonField var ranks: HashMap<String, Int>? = null,
        @JsonField var lastActivityTimestamp: Long = 0
) : OMSResponsePayload() {

    /**
     * An outcome without ranks is rejected, so the game is never told that it ended with no
     * result.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (ranks == null) throw InvalidJsonException("ranks is null")
    }
}
