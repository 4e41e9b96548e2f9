package games.kapow.tournament.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.db_stores.models.Leader
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * A tournament's leaderboard: each leader keyed by its rank, written as a number in a string
 * ("1", "2", ...).
 */
@JsonObject
data class GetLeaderboardResponse(
        @JsonField var leaders: HashMap<String, Leader>? = null
) : OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (leaders == null) throw InvalidJsonException("leaders is null")
    }
}
