/*
 * Asks the tournament service for its categories by sending an empty OMSPayload to the user's bare
 * address at TournamentClient.DOMAIN, and decodes the reply into a GetCategoriesResponse.
 */
package games.kapow.tournament.requests

import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.tournament.TournamentClient
import games.kapow.tournament.responses.GetCategoriesResponse

class GetCategories(guid: String) : OMSRequest<OMSPayload, GetCategoriesResponse>(GetCategoriesResponse::class.java, "getCategories") {

    private val target: Jid = Jid(guid, TournamentClient.DOMAIN, null)

    override fun getPayload(): OMSPayload {
        return OMSPayload()
    }

    override fun getTo(): String {
        return target.bareJid
    }

    companion object
}
