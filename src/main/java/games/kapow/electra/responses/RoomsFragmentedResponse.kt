/*
 * Holds one fragment of a rooms response: a fragment count, a last activity timestamp, and a rooms
 * list that the JSON mapper neither reads nor writes.
 */
package games.kapow.electra.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.electra.models.responses.Room
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class RoomsFragmentedResponse(
    @JsonField
    public var fragmentCount: Long? = null,
    @JsonField
    public var lastActivityTimestamp: Long? = null
) : OMSResponsePayload() {

    /**
     * Because it is declared in the body, the list is outside the data class's equals, hashCode,
     * copy and toString.
     */
    public val rooms: MutableList<Room> = ArrayList()

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (fragmentCount == null) throw InvalidJsonException("fragmentCount is null")
        if (lastActivityTimestamp == null) throw InvalidJsonException("lastActivityTimestamp is null")
    }
}
