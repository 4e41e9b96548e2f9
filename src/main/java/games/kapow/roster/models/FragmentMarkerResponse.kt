/*
 * Response payload with a fragment count and a latest timestamp, both required. LoganSquare runs
 * validateResponse once parsing finishes, and it rejects a response that lacks either value.
 */
package games.kapow.roster.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class FragmentMarkerResponse(
        @JsonField var fragmentCount: Int? = null,
        @JsonField var latestTimestamp: Long? = null
) : OMSResponsePayload() {
    /**
     * friends is not a JSON field, so the mapper never fills it. Because it sits outside the
     * constructor, it is also left out of equals, hashCode and copy.
     */
    val friends: MutableList<Friend> = mutableListOf()

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (fragmentCount == null) {
            throw InvalidJsonException("fragmentCount is null")
        }
        if (latestTimestamp == null) {
            throw InvalidJsonException("latestTimestamp is null")
        }
    }
}
