package games.kapow.auth.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.auth.AuthDoorClient
import games.kapow.auth.exceptions.OtpInvalidException
import games.kapow.auth.exceptions.PhoneAlreadyAddedException
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.OMSResponse
import games.kapow.olympus_commons.oms.VoidResponse

/**
 * Checks the one-time password sent to the phone number and, when it matches, adds the number to the user's profile.
 */
class VerifyOtp(guid: String, private val phoneNumber: String, private val otp: String) :
    OMSRequest<VerifyOtp.Payload, VoidResponse>(VoidResponse::class.java, "verifyOtp") {

    private val target: Jid = Jid(guid, AuthDoorClient.DOMAIN, null)

    override fun getTo(): String = target.bareJid

    override fun getPayload(): Payload = Payload(phoneNumber, otp)

    /**
     * The server names these errors by the exception's simple class name.
     */
    override fun processError(error: OMSResponse) {
        when (error.error) {
            OtpInvalidException::class.java.simpleName -> responseFuture.setException(OtpInvalidException())
            PhoneAlreadyAddedException::class.java.simpleName -> responseFuture.setException(PhoneAlreadyAddedException())
            else -> super.processError(error)
        }
    }

    @JsonObject
    class Payload(@JsonField var phoneNumber: String = "", @JsonField var otp: String = "") : OMSPayload()
}
