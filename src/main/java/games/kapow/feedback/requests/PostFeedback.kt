/*
 * Builds the OMS "postFeedback" request, which sends a rating and a list of reasons and expects a
 * VoidResponse. The request is addressed to the bare JID made from the guid and
 * FeedbackClient.DOMAIN. Each getPayload call wraps the stored values in a new Payload for
 * serialization.
 */
package games.kapow.feedback.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.feedback.FeedbackClient
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.VoidResponse

class PostFeedback(
        guid: String,
        private val rating: Int,
        private val reasons: List<String>
) : OMSRequest<PostFeedback.Payload, VoidResponse>(VoidResponse::class.java, "postFeedback") {

    companion object

    private val target = Jid(guid, FeedbackClient.DOMAIN, null)

    @JsonObject
    data class Payload(

            @JsonField
            var rating: Int = 0,

            @JsonField
            var reasons: List<String> = emptyList()

    ) : OMSPayload()

    override fun getTo(): String = target.bareJid

    override fun getPayload() = Payload(rating, reasons)

}
