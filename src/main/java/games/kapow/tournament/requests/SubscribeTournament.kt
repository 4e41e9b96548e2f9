/*
 * Builds a subscribeTournament request that carries the tournament id in a TournamentPayload, is
 * addressed through a Jid made from the guid and TournamentClient.DOMAIN, and expects a Tournament
 * back. An error reply whose name matches one of three known strings fails the response future
 * with the matching typed exception. Any other error goes to the superclass's handling.
 */
package games.kapow.tournament.requests

import games.kapow.db_stores.models.Tournament
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse
import games.kapow.tournament.TournamentClient
import games.kapow.tournament.exceptions.AlreadySubscribedException
import games.kapow.tournament.exceptions.NotFoundException
import games.kapow.tournament.exceptions.TournamentNotRunningException
import games.kapow.tournament.requests.payload.TournamentPayload

class SubscribeTournament(guid: String, private val tournamentId: String): OMSRequest<TournamentPayload, Tournament>(
        Tournament::class.java,
        "subscribeTournament"
) {

    companion object
    private val target: Jid

    init {
        this.target = Jid(guid, TournamentClient.DOMAIN, null)
    }

    override fun getPayload(): TournamentPayload {
        // osType stays null, so the payload mapper leaves it out of the JSON.
        return TournamentPayload(tournamentId)
    }

    override fun getTo(): String {
        return this.target.bareJid
    }

    override fun processError(error: OMSResponse) {
        // Names must match exactly; a null or unknown name falls to else.
        when(error.error) {
            "TournamentNotRunningException" ->
                responseFuture.setException(TournamentNotRunningException())
            "AlreadySubscribedException" ->
                responseFuture.setException(AlreadySubscribedException())
            "NotFoundException" ->
                responseFuture.setException(NotFoundException())
            else -> super.processError(error)
        }
    }
}
