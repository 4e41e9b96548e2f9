/*
 * Sends the "sendOtp" request to the bare JID built from the guid and AuthDoorClient.DOMAIN. The
 * payload holds only the phone number, and success is read as a VoidResponse that carries no data.
 */
package games.kapow.auth.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.auth.AuthDoorClient
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.VoidResponse

/**
 * Asks the auth service to text a one-time password to the phone number.
 */
class SendOtp(guid: String, private val phoneNumber: String) :
    OMSRequest<SendOtp.Payload, VoidResponse>(VoidResponse::class.java, "sendOtp") {

    /**
     * Built once per request with a null resource, so getTo() yields the bare JID.
     */
    private val target: Jid = Jid(guid, AuthDoorClient.DOMAIN, null)

    override fun getTo(): String = target.bareJid

    override fun getPayload(): Payload = Payload(phoneNumber)

    /**
     * The empty default lets the JSON mapper create a blank Payload and then fill phoneNumber from
     * the parsed field.
     */
    @JsonObject
    class Payload(@JsonField var phoneNumber: String = "") : OMSPayload()
}
