package games.kapow.medusa.models.events

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.medusa.EventConstants
import games.kapow.utils.network.objects.NetworkType

/**
 * An analytics event: its name, session, source and custom properties, all kept in one parameter
 * map that goes to the analytics service as it is.
 */
@JsonObject
open class MedusaEvent(eventName: String = "", sessionId: String? = null, source: EventConstants.Source? = null) {

    @JsonField
    var parameters: MutableMap<String, Any?> = HashMap()

    init {
        parameters["event_name"] = eventName
        sessionId?.let { parameters["session_id"] = it }
        source?.let { parameters["source"] = it.toString() }
    }

    fun addCustomProperty(key: String, value: Any?) {
        parameters[key] = value
    }

    fun addCustomProperties(properties: Map<String, Any>) {
        parameters.putAll(properties)
    }

    fun addNetworkState(networkType: NetworkType, carrierName: String?) {
        parameters["networkType"] = networkType.toString()
        carrierName?.let { parameters["carrier"] = it }
    }
}
