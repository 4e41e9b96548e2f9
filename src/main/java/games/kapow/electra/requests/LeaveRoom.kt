/*
 * Builds a leaveRoom request for one room Jid string and expects the Room in reply. It is
 * addressed to the bare Jid made from the guid and ElectraDoorClient.DOMAIN, and errors go to the
 * base handling.
 */
package games.kapow.electra.requests

import games.kapow.electra.ElectraDoorClient
import games.kapow.electra.models.request_payloads.RoomJidPayload
import games.kapow.electra.models.responses.Room
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSRequest

class LeaveRoom(guid: String, private val roomJid: String) : OMSRequest<RoomJidPayload, Room>(Room::class.java, "leaveRoom") {
    private val target: Jid = Jid(guid, ElectraDoorClient.DOMAIN, null)

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): RoomJidPayload {
        return RoomJidPayload(roomJid)
    }

    companion object
}
