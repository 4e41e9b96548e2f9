/*
 * Builds a "getStandings" request for one page of a board's standings, read back as a
 * GetStandingsResponse. The request is sent to the bare JID formed from guid and
 * KratosClient.DOMAIN. Payload carries the game, board, filter, start index and count exactly as
 * they were given.
 */
package games.kapow.kratos.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.kratos.KratosClient
import games.kapow.kratos.models.responses.GetStandingsResponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class GetStandings(
    guid: String,
    private val gameId: String,
    private val boardId: String,
    private val filter: String,
    private val startIndex: Int,
    private val count: Int
) : OMSRequest<GetStandings.Payload, GetStandingsResponse>(
    GetStandingsResponse::class.java,
    "getStandings"
) {
    /**
     * Built once at construction, so every call to getTo returns the same address.
     */
    private val target: Jid = Jid(guid, KratosClient.DOMAIN, null)

    override fun getTo(): String = target.bareJid

    @JsonObject
    data class Payload(
        @field:JsonField
        var gameId: String = "",
        @field:JsonField
        var boardId: String = "",
        @field:JsonField
        var filter: String? = null,
        @field:JsonField
        var startIndex: Int = 0,
        @field:JsonField
        var count: Int = 0
    ) : OMSPayload()

    /**
     * filter is non-null in this constructor, so this request always sends it, even though Payload
     * allows null.
     */
    override fun getPayload() = Payload(gameId, boardId, filter, startIndex, count)

    companion object
}
