/*
 * Response payload holding a game id and its list of pursuits, which validateResponse checks once
 * its mapper finishes parsing.
 */
package games.kapow.pursuit.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload
import games.kapow.pursuit.models.Pursuit

@JsonObject
class GetPursuitsResponse(
        @JsonField
        var gameId: String? = null,

        @JsonField
        var pursuits: List<Pursuit>? = null
): OMSResponsePayload() {

    /**
     * gameId must be non-blank and pursuits must be present, though an empty list passes.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (gameId.isNullOrBlank()) {
            throw InvalidJsonException("gameId is null or blank")
        }
        if (pursuits == null) {
            throw InvalidJsonException("pursuits is null")
        }
    }

    /**
     * List equality compares elements in order using Pursuit.equals, so two responses holding the
     * same pursuits in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPursuitsResponse) return false
        return gameId       == other.gameId
            && pursuits     == other.pursuits
    }

    /**
     * Combines gameId and pursuits with multiplier 31, matching the fields equals compares.
     */
    override fun hashCode(): Int {
        var result = gameId?.hashCode() ?: 0
        result = 31 * result + (pursuits?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetPursuitsResponse(gameId=$gameId, pursuits=$pursuits)"
    }

}
