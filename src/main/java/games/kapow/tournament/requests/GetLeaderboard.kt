/*
 * Fetches the leaderboard of one tournament, identified by its id in a TournamentPayload, from the
 * tournament service at the user's bare address. A server error named NotFoundException becomes
 * this module's NotFoundException on the response future, and every other error goes to the base
 * class handling.
 */
package games.kapow.tournament.requests

import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse
import games.kapow.tournament.TournamentClient
import games.kapow.tournament.exceptions.NotFoundException
import games.kapow.tournament.requests.payload.TournamentPayload
import games.kapow.tournament.responses.GetLeaderboardResponse

class GetLeaderboard(guid: String, private val tournamentId: String) : OMSRequest<TournamentPayload, GetLeaderboardResponse>(GetLeaderboardResponse::class.java, "getLeaderboard") {

    private val target: Jid = Jid(guid, TournamentClient.DOMAIN, null)

    override fun getPayload(): TournamentPayload {
        return TournamentPayload(tournamentId)
    }

    override fun getTo(): String {
        return target.bareJid
    }

    override fun processError(error: OMSResponse) {
        // The match is on the exact error string, and any other value falls through to super.
        when(error.error){
            "NotFoundException" -> responseFuture.setException(NotFoundException())
            else -> super.processError(error)
        }
    }

    companion object
}
