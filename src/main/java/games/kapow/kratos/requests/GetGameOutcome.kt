/*
 * Requests a game's outcome, with Outcome as the response type. The payload carries gameId and
 * roomJid, and the message goes to target's bare JID. The constructor is protected and all three
 * fields are lateinit, so they must be assigned before getPayload or getTo runs; otherwise Kotlin
 * throws UninitializedPropertyAccessException.
 */
package games.kapow.kratos.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.kratos.models.responses.Outcome
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class GetGameOutcome protected constructor(): OMSRequest<GetGameOutcome.Payload, Outcome>(null, null) {
    companion object

    private lateinit var gameId: String
    private lateinit var roomJid: String
    private lateinit var target: Jid

    override fun getPayload() = Payload(gameId, roomJid)

    override fun getTo(): String = target.bareJid

    /**
     * Empty-string defaults let the mapper create an instance before any field has been read.
     */
    @JsonObject
    class Payload(
        @JsonField var gameId: String = "",
        @JsonField var roomJid: String = ""
    ) : OMSPayload()
}
