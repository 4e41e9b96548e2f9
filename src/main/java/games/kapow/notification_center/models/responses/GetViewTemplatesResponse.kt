/*
 * Holds the top-level payload of a view-template fetch: a required fragment count and timestamp,
 * plus a template subresponse list that starts empty. validateResponse throws InvalidJsonException
 * when either number is missing. Because equals and hashCode are not overridden, two instances
 * compare by identity.
 */
package games.kapow.notification_center.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
class GetViewTemplatesResponse(
        @JsonField
        var fragmentCount: Int? = null,
        @JsonField
        var timestamp: Long? = null) : OMSResponsePayload() {

    val viewTemplateSubresponse: MutableList<ViewTemplateSubresponse> = mutableListOf()

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (fragmentCount == null) {
            throw InvalidJsonException("fragmentCount is null")
        }
        if (timestamp == null) {
            throw InvalidJsonException("timestamp is null")
        }
    }
}
