/*
 * Describes an addPlayers request addressed to a bare jid built from guid and the
 * ElectraDoorClient domain. Its payload carries the room jid and the player list as given.
 */
package games.kapow.electra.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import games.kapow.electra.ElectraDoorClient
import games.kapow.electra.models.responses.Room
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

/**
 * Adds the players named by jid to an existing room. The server answers with the updated room.
 */
class AddPlayers(
        guid: String,
        private val roomJid: String,
        private val playerJids: List<String>?
) : OMSRequest<AddPlayers.Payload, Room>(Room::class.java, "addPlayers") {
    /**
     * This is built once per request from guid, so getTo() returns the same value on every call.
     */
    private val target: Jid = Jid(guid, ElectraDoorClient.DOMAIN, null)

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): Payload {
        // A new Payload is made on each call, and a null playerJids stays null in it.
        return Payload(roomJid, playerJids)
    }

    @com.bluelinelabs.logansquare.annotation.JsonObject
    class Payload(
            @JsonField var roomJid: String = "",
            @JsonField var playerJids: List<String>? = null
    ) : OMSPayload()

    companion object
}
