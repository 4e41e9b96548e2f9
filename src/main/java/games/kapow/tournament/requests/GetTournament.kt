/*
 * Fetches a single tournament by id and decodes the reply directly into the Tournament model
 * instead of a wrapper response. The payload carries the id plus the fixed platform string
 * ANDROID. A NotFoundException error from the server completes the response future with this
 * module's NotFoundException, and other errors go to the base handling.
 */
package games.kapow.tournament.requests

import games.kapow.db_stores.models.Tournament
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse
import games.kapow.tournament.TournamentClient
import games.kapow.tournament.exceptions.NotFoundException
import games.kapow.tournament.requests.payload.TournamentPayload

class GetTournament(guid: String, private val tournamentId: String) : OMSRequest<TournamentPayload, Tournament>(Tournament::class.java, "getTournament") {

    private val target: Jid = Jid(guid, TournamentClient.DOMAIN, null)

    override fun getPayload(): TournamentPayload {
        return TournamentPayload(tournamentId, "ANDROID")
    }

    override fun getTo(): String {
        return target.bareJid
    }

    override fun processError(error: OMSResponse) {
        // The server's error is replaced, so callers see only the fixed message of the local
        // exception.
        when(error.error){
            "NotFoundException" -> responseFuture.setException(NotFoundException())
            else -> super.processError(error)
        }
    }

    companion object
}
