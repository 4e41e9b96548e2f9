/*
 * Builds a rematch request for one room Jid string and expects a Room back, addressed to the bare
 * Jid made from the guid and ElectraDoorClient.DOMAIN.
 */
package games.kapow.electra.requests

import games.kapow.electra.ElectraDoorClient
import games.kapow.electra.exceptions.RematchTimeExceededException
import games.kapow.electra.models.request_payloads.RoomJidPayload
import games.kapow.electra.models.responses.Room
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse

class Rematch(guid: String, private val roomJid: String) : OMSRequest<RoomJidPayload, Room>(Room::class.java, "rematch") {
    private val target: Jid = Jid(guid, ElectraDoorClient.DOMAIN, null)

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): RoomJidPayload {
        return RoomJidPayload(roomJid)
    }

    override fun processError(error: OMSResponse) {
        // The error string is compared with the exception class's simple name, so renaming
        // RematchTimeExceededException would stop this match. Any other error goes to the base
        // handling.
        if (error.error == RematchTimeExceededException::class.java.simpleName) {
            responseFuture.setException(RematchTimeExceededException())
        } else {
            super.processError(error)
        }
    }

    companion object
}
