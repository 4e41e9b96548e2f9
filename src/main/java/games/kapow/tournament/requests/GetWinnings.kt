/*
 * Builds a getWinnings request with an empty OMSPayload. It is addressed through a Jid made from
 * the guid and TournamentClient.DOMAIN, and it expects its reply as a WinningsResponse.
 */
package games.kapow.tournament.requests

import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.tournament.TournamentClient
import games.kapow.tournament.responses.WinningsResponse

class GetWinnings(guid: String): OMSRequest<OMSPayload, WinningsResponse>(
        WinningsResponse::class.java,
        "getWinnings"
) {

    companion object
    private val target: Jid

    init {
        // The resource part is null, and getTo sends only the bareJid form.
        this.target = Jid(guid, TournamentClient.DOMAIN, null)
    }

    override fun getPayload(): OMSPayload {
        return OMSPayload()
    }

    override fun getTo(): String {
        return this.target.bareJid
    }

}
