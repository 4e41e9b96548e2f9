/*
 * Builds a getCategories request with an empty payload, sent to the bare JID formed from the given
 * guid and the client's domain, and parses its reply as GetCategoriesResponse.
 */
package games.kapow.heracles.requests

import games.kapow.heracles.HeraclesClient
import games.kapow.heracles.models.responses.GetCategoriesResponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class GetCategories(guid: String) : OMSRequest<OMSPayload, GetCategoriesResponse>(GetCategoriesResponse::class.java, "getCategories") {
	private val target = Jid(guid, HeraclesClient.DOMAIN, null)

	override fun getPayload(): OMSPayload? {
		return OMSPayload()
	}

	override fun getTo(): String {
		return target.getBareJid()
	}

	companion object
}
