/*
 * Holds a standings payload of a game id, a board id and a list of Standing entries, filled by its
 * LoganSquare mapper, which calls validateResponse after parsing.
 */
package games.kapow.kratos.models.responses

import android.text.TextUtils

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class GetStandingsResponse(
    @JsonField
    var gameId: String? = null,
    @JsonField
    var boardId: String? = null,
    @JsonField
    var standings: List<Standing> = mutableListOf()
) : OMSResponsePayload() {

    /**
     * Rejects only missing ids; TextUtils.isEmpty lets whitespace-only strings pass, and standings
     * defaults to an empty list.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (TextUtils.isEmpty(gameId)) throw InvalidJsonException("gameId is null or empty")
        if (TextUtils.isEmpty(boardId)) throw InvalidJsonException("boardId is null or empty")
    }
}
