/*
 * Payload of a reply about tournaments. fragmentCount and timestamp come from JSON, while
 * tournaments starts as an empty list that the JSON mapper does not touch.
 */
package games.kapow.tournament.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.db_stores.models.Tournament
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class GetAllTournamentsResponse(@JsonField var fragmentCount: Int? = null,
                                     @JsonField var timestamp: Long? = null): OMSResponsePayload() {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode and copy.
     */
    val tournaments: MutableList<Tournament> = ArrayList()

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        // fragmentCount is checked first, so when both are missing the message names
        // fragmentCount.
        if (fragmentCount == null)
            throw InvalidJsonException("fragmentCount is null")
        else if (timestamp == null)
            throw InvalidJsonException("timestamp is null")
    }
}
