package games.kapow.pursuit.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse
import games.kapow.pursuit.PursuitClient
import games.kapow.pursuit.exceptions.BadRequest
import games.kapow.pursuit.models.Pursuit

/**
 * Sets the value of one of a user's pursuits in a game. The server answers with the pursuit as it
 * now stands.
 */
class UpdatePursuitValue(
    guid: String,
    private val gameId: String,
    private val userJid: String,
    private val name: String,
    private val value: Any?
) : OMSRequest<UpdatePursuitValue.Payload, Pursuit>(Pursuit::class.java, "updatePursuitValue") {

    private val target: Jid = Jid(guid, PursuitClient.DOMAIN, null)

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): Payload {
        return Payload(gameId, userJid, name, value)
    }

    /**
     * A value that the pursuit's type does not accept is answered with BadRequest, which callers
     * catch by type.
     */
    override fun processError(error: OMSResponse) {
        when (error.error) {
            "BadRequest" -> responseFuture.setException(BadRequest())
            else -> super.processError(error)
        }
    }

    /**
     * value is any JSON value (a number, a string, a boolean, a list or an object).
     */
    @JsonObject
    class Payload(
        @JsonField var gameId: String? = null,
        @JsonField var userJid: String? = null,
        @JsonField var name: String? = null,
        @JsonField var value: Any? = null
    ) : OMSPayload()

    companion object
}
