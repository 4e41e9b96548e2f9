/*
 * Carries a game id, a room jid and a map from string keys to nullable integers, filled by its
 * LoganSquare mapper and then checked by validateResponse.
 */
package games.kapow.kratos.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class Outcome(
    @JsonField
    var gameId: String? = null,
    @JsonField
    var roomJid: String? = null,
    @JsonField
    var rankedPlayers: HashMap<String, Int?>? = null,
) : OMSResponsePayload() {

    /**
     * Whitespace-only ids fail here; an empty rankedPlayers map and null values inside it pass.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (gameId.isNullOrBlank()) throw InvalidJsonException("gameId is null or blank")
        if (roomJid.isNullOrBlank()) throw InvalidJsonException("roomJid is null or blank")
        if (rankedPlayers == null) throw InvalidJsonException("rankedPlayers is null")
    }
}
