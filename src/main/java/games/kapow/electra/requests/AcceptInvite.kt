/*
 * Builds an acceptInvite request that carries one room Jid string and expects a Room back. It is
 * addressed to the bare form of a Jid made from the guid and ElectraDoorClient.DOMAIN, and it
 * turns two named server errors into typed exceptions.
 */
package games.kapow.electra.requests

import games.kapow.electra.ElectraDoorClient
import games.kapow.electra.exceptions.DuplicatePlayerException
import games.kapow.electra.exceptions.InviteExpiredException
import games.kapow.electra.models.request_payloads.RoomJidPayload
import games.kapow.electra.models.responses.Room
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse

/**
 * This `OMSRequest` is used to accept a room invitation
 */
class AcceptInvite(guid: String, private val roomJid: String) :
    OMSRequest<RoomJidPayload, Room>(Room::class.java, "acceptInvite") {

    private val target: Jid = Jid(guid, ElectraDoorClient.DOMAIN, null)

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): RoomJidPayload {
        return RoomJidPayload(roomJid)
    }

    /**
     * Compares error.error with exact strings. A match fails responseFuture with the typed
     * exception, and any other value, null included, goes to the base handling.
     */
    override fun processError(error: OMSResponse) {
        when (error.error) {
            "InviteExpiredException" -> responseFuture.setException(InviteExpiredException())
            "DuplicatePlayerException" -> responseFuture.setException(DuplicatePlayerException())
            else -> super.processError(error)
        }
    }

    companion object
}
