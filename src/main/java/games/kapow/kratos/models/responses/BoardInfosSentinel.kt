package games.kapow.kratos.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.db_stores.models.Board
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The RESULT that closes a fragmented board-info reply: the number of Board fragments sent
 * before it.
 */
@JsonObject
data class BoardInfosSentinel(
        @JsonField var fragmentCount: Int? = null
) : OMSResponsePayload() {

    /**
     * Not a JsonField: the request fills it with the boards of the fragments once their number
     * matches fragmentCount.
     */
    val boards: MutableList<Board> = ArrayList()

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (fragmentCount == null) throw InvalidJsonException("fragmentCount is null")
    }
}
