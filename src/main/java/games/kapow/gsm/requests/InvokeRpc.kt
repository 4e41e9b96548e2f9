/*
 * Wraps a Payload as an OMSRequest named "invokeRpc", addressed to the bare form of a Jid built
 * from the guid and GsmClient.DOMAIN, with InvokeRpcResponse as the reply type.
 */
package games.kapow.gsm.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.gsm.GsmClient
import games.kapow.gsm.models.responses.InvokeRpcResponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest

class InvokeRpc(guid: String, private val rpcPayload: InvokeRpc.Payload) :
    OMSRequest<InvokeRpc.Payload, InvokeRpcResponse>(InvokeRpcResponse::class.java, "invokeRpc") {
    private val target: Jid = Jid(guid, GsmClient.DOMAIN, null)

    override fun getTo(): String = target.bareJid

    override fun getPayload(): Payload = rpcPayload

    /**
     * Every property has a default, so the mapper can create an empty instance and fill it in
     * field by field. parameter holds JSON that has already been turned into text.
     */
    @JsonObject
    class Payload(@JsonField var gameId: String = "",
                  @JsonField var roomJid: String? = null,
                  @JsonField var functionName: String = "",
                  @JsonField var parameter: String = "",
                  @JsonField var validation: List<String>? = null,
                  @JsonField var deviceInfo: Map<String, String>? = null) : OMSPayload() {

        /**
         * Two payloads are equal only when all six properties match by value; the list and map are
         * compared by content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Payload) return false
            return gameId == other.gameId &&
                    roomJid == other.roomJid &&
                    functionName == other.functionName &&
                    parameter == other.parameter &&
                    validation == other.validation &&
                    deviceInfo == other.deviceInfo
        }

        /**
         * Kotlin's hashCode on a nullable value yields 0 for null, so a null roomJid, validation
         * or deviceInfo adds nothing before the next multiply.
         */
        override fun hashCode(): Int = (((((gameId.hashCode() * 31 + roomJid.hashCode()) * 31
                + functionName.hashCode()) * 31
                + parameter.hashCode()) * 31
                + validation.hashCode()) * 31
                + deviceInfo.hashCode())

        /**
         * This text appears in GsmService's send and failure log lines.
         */
        override fun toString(): String = "Payload(gameId=$gameId, roomJid=$roomJid, functionName=$functionName, " +
                    "parameter=$parameter, validation=$validation, deviceInfo=$deviceInfo)"
    }

    companion object
}
