/*
 * Requests the subscription count of one tournament by sending its id in a TournamentPayload to
 * the user's bare address at the tournament domain, and decodes a GetSubscriptionCountResponse.
 * All errors are left to the base class.
 */
package games.kapow.tournament.requests

import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.tournament.TournamentClient
import games.kapow.tournament.requests.payload.TournamentPayload
import games.kapow.tournament.responses.GetSubscriptionCountResponse

class GetSubscriptionCount(guid: String, private val tournamentId: String) : OMSRequest<TournamentPayload, GetSubscriptionCountResponse>(GetSubscriptionCountResponse::class.java, "getSubscriptionCount") {

    private val target: Jid = Jid(guid, TournamentClient.DOMAIN, null)

    override fun getPayload(): TournamentPayload {
        // Sends only the id, unlike GetTournament, which also sends ANDROID.
        return TournamentPayload(tournamentId)
    }

    override fun getTo(): String {
        return target.bareJid
    }

    companion object
}
