/*
 * Builds a getGame request that asks for one game by id, sends it to the bare JID formed from the
 * guid and the client's domain, and parses the reply as Game. Forbidden and NotFound errors fail
 * the response future with their own exceptions. Every other error goes to the base handling.
 */
package games.kapow.heracles.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.heracles.HeraclesClient
import games.kapow.heracles.exceptions.ForbiddenException
import games.kapow.heracles.exceptions.NotFoundException
import games.kapow.heracles.models.Game
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse

class GetGame(guid: String, private val gameId: String) : OMSRequest<GetGame.Payload, Game>(Game::class.java, "getGame") {
	private val target = Jid(guid, HeraclesClient.DOMAIN, null)

	override fun getPayload(): Payload? {
		return Payload(gameId)
	}

	override fun getTo(): String {
		return target.getBareJid()
	}

	override fun processError(error: OMSResponse) {
		when {
			"Forbidden" == error.error -> responseFuture.setException(ForbiddenException())
			"NotFound" == error.error -> responseFuture.setException(NotFoundException())
			else -> super.processError(error)
		}
	}

	@JsonObject
	class Payload() : OMSPayload() {
		@JsonField
		var gameId: String = ""

		constructor(gameId: String) : this() {
			this.gameId = gameId
		}
	}

	companion object
}
