/*
 * Builds an "updateUserEntity" request that sends a map of string attributes to the address made
 * from a guid and MedusaClient.DOMAIN. getPayload turns each map entry into a key and value pair
 * inside Payload. The mappers in this package write those pairs as an attrs array.
 */
package games.kapow.medusa.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.medusa.MedusaClient
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSRequest
import games.kapow.olympus_commons.oms.VoidResponse

class UpdateUserEntity(
        guid: String,
        private val attributes: Map<String, String>
) : OMSRequest<UpdateUserEntity.Payload, VoidResponse>(
        VoidResponse::class.java,
        "updateUserEntity"
) {

    private val target = Jid(guid, MedusaClient.DOMAIN, null)

    @JsonObject
    class Payload : OMSPayload {

        @JsonObject
        class Attributes {
            @JsonField
            var key: String? = null

            /**
             * The value travels under the JSON name "val", so any mapper for this class must read
             * and write that name, not "value".
             */
            @JsonField(name = ["val"])
            var value: String? = null

            constructor()

            constructor(key: String?, value: String?) : this() {
                this.key = key
                this.value = value
            }
        }

        @JsonField
        var attrs: MutableList<Attributes?>? = null

        constructor() : super()

        constructor(attrs: MutableList<Attributes?>?) : this() {
            this.attrs = attrs
        }
    }

    override fun getTo(): String = target.bareJid
    /**
     * Pairs follow the map's iteration order. For example, mapOf("level" to "7") gives attrs one
     * pair with key level and value 7. A new list is built on every call.
     */
    override fun getPayload(): UpdateUserEntity.Payload {
        return UpdateUserEntity.Payload(
                attributes.map {
                    UpdateUserEntity.Payload.Attributes().apply {
                        key = it.key
                        value = it.value
                    }
                }.toMutableList()
        )
    }

    companion object
}
