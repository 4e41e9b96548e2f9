/*
 * Builds a "getStandingOfPlayer" request whose reply is read as a Standing, sent to the bare JID
 * formed from guid and KratosClient.DOMAIN. Constructor values pass unchanged into Payload through
 * getPayload, with playerJid sent under the key userJid. processError turns one named server error
 * into ScoreNotFoundException and leaves every other error to the base request.
 */
package games.kapow.kratos.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.kratos.KratosClient
import games.kapow.kratos.models.exceptions.ScoreNotFoundException
import games.kapow.kratos.models.responses.Standing
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse

class GetStandingOfPlayer(
    guid: String,
    private val gameId: String,
    private val boardId: String,
    private val playerJid: String,
    private val filter: String?
) : OMSRequest<GetStandingOfPlayer.Payload, Standing>(
    Standing::class.java,
    "getStandingOfPlayer"
) {
    /**
     * Built once at construction, so every call to getTo returns the same address.
     */
    private val target: Jid = Jid(guid, KratosClient.DOMAIN, null)

    override fun getTo(): String = target.bareJid

    @JsonObject
    data class Payload(
            @field:JsonField var gameId: String = "",
            @field:JsonField var boardId: String = "",
            @field:JsonField var userJid: String = "",
            @field:JsonField var filter: String? = null
    ) : OMSPayload()

    /**
     * filter may be null here, and the mapper then leaves it out of the JSON.
     */
    override fun getPayload() = Payload(gameId, boardId, playerJid, filter)

    /**
     * Overriding here since we need to throw a specific errors
     */
    override fun processError(oms: OMSResponse?) {
        /**
         * The safe call gives null when oms is null, which never matches the name, so that case
         * also goes to super.
         */
        if (ScoreNotFoundException::class.java.simpleName == oms?.error) {
            // Failing the future makes a caller waiting on the response receive this typed
            // exception.
            responseFuture.setException(ScoreNotFoundException())
        } else {
            super.processError(oms)
        }
    }

    companion object
}
