/*
 * Sends a createRoom request for one gameId with optional attributes and expects a Room back,
 * addressed like the other room requests. Its Payload always starts with shouldAddRandomPlayers
 * set to true.
 */
package games.kapow.electra.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.google.gson.JsonObject
import games.kapow.electra.ElectraDoorClient
import games.kapow.electra.models.responses.Room
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class CreateRoomWithRandomPlayers(guid: String, private val gameId: String, private val attributes: JsonObject?) : OMSRequest<CreateRoomWithRandomPlayers.Payload, Room>(Room::class.java, "createRoom") {
    private val target: Jid = Jid(guid, ElectraDoorClient.DOMAIN, null)

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): Payload {
        return Payload(gameId, attributes)
    }

    /**
     * The default values give Payload a no-argument constructor, which the mapper's parse uses
     * before it fills in fields.
     */
    @com.bluelinelabs.logansquare.annotation.JsonObject
    class Payload(@JsonField
                  var gameId: String = "", attributes: JsonObject? = null) : OMSPayload() {
        @JsonField
        var attributes: String?
        @JsonField
        var shouldAddRandomPlayers = true

        /**
         * attributes goes out as a string, not as a nested object: a Gson object {"a":1} is sent
         * as the text "{\"a\":1}", and null stays null.
         */
        init {
            this.attributes = attributes?.toString()
        }
    }

    companion object
}
