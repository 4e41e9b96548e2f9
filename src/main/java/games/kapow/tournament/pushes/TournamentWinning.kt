/*
 * Models a tournament winning push as a payload wrapping one Winning, which LoganSquare parses and
 * which is rejected with InvalidJsonException when no winning is present.
 */
package games.kapow.tournament.pushes

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.db_stores.models.Winning
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class TournamentWinning(@field:JsonField var payloads: Payload? = null) : OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        // Throws when either payloads or its winning is null, so a push that passes this check
        // carries a winning.
        payloads?.winning ?: throw InvalidJsonException("Ignoring push for TournamentWinning. Winning is null")
    }

    /**
     * The winning is stored under a key that is a fully qualified class name, not a short field
     * name.
     */
    @JsonObject
    data class Payload(
            @field:JsonField(name = arrayOf("olympus.tournament.model.TournamentWinning")) var winning: Winning? = null
    )
}
