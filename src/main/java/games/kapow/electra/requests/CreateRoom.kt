package games.kapow.electra.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import games.kapow.electra.ElectraDoorClient
import games.kapow.electra.models.responses.InvitedContact
import games.kapow.electra.models.responses.Room
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

/**
 * Creates a room for gameId with the players named by jid and the contacts invited by phone
 * number. The server answers with the new room.
 */
class CreateRoom(
        guid: String,
        private val gameId: String,
        private val playerJids: List<String>?,
        private val invitedContacts: List<InvitedContact>?
) : OMSRequest<CreateRoom.Payload, Room>(Room::class.java, "createRoom") {
    private val target: Jid = Jid(guid, ElectraDoorClient.DOMAIN, null)

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): Payload {
        return Payload(gameId, playerJids, invitedContacts)
    }

    /**
     * A null list is left out of the JSON.
     */
    @com.bluelinelabs.logansquare.annotation.JsonObject
    class Payload(
            @JsonField var gameId: String = "",
            @JsonField var playerJids: List<String>? = null,
            @JsonField var invitedContacts: List<InvitedContact>? = null
    ) : OMSPayload()

    companion object
}
