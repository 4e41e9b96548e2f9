/*
 * Holds the server's constants reply, whose only field is the referral credit, and rejects a reply
 * that lacks it.
 */
package games.kapow.pontus.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class PontusConstantsResponse(@JsonField var referralCredit: Float? = null) : OMSResponsePayload() {
    /**
     * Runs once all fields are filled. A missing referralCredit, or one sent as JSON null, throws
     * InvalidJsonException, so no caller ever receives a response without the credit.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (referralCredit == null) {
            throw InvalidJsonException("referralCredit is null or blank")
        }
    }
}
