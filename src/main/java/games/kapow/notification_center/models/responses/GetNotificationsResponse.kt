/*
 * Holds the top-level payload of a notifications fetch: a required fragment count and timestamp,
 * plus a list of notification subresponses. The list starts empty, and the JSON mapper for this
 * class never fills it. validateResponse runs after parsing and throws InvalidJsonException when
 * either number is missing. Equality and hashing use only fragmentCount and timestamp, so two
 * responses with different subresponse lists can still compare equal.
 */
package games.kapow.notification_center.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
class GetNotificationsResponse(
        @JsonField
        var fragmentCount: Int? = null,
        @JsonField
        var timestamp: Long? = null) : OMSResponsePayload() {
    /**
     * Not a JSON field, so it is neither read nor written by the mapper and takes no part in
     * equals or hashCode.
     */
    val notificationSubresponses: MutableList<NotificationSubresponse> = mutableListOf()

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

    /**
     * Returns true if the specified object is equal to this object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetNotificationsResponse) return false

        val that = other as GetNotificationsResponse?
        return fragmentCount == that!!.fragmentCount && timestamp == that.timestamp
    }


    /**
     * Returns a hash code for this object.
     */
    override fun hashCode(): Int {
        // Example: fragmentCount 2 and timestamp 5 give 31 * 2 + 5 = 67, and a null field counts
        // as 0.
        var result = if (fragmentCount != null) fragmentCount!!.hashCode() else 0
        result = 31 * result + if (timestamp != null) timestamp!!.hashCode() else 0
        return result
    }

    /**
     * Returns non-nullable String representation of the object.
     */
    override fun toString(): String {
        return "GetNotificationsResponse(fragmentCount=${fragmentCount}, timestamp=${timestamp})"
    }

}
