/*
 * Holds the final reply to a fetch request: a hasMore flag parsed from JSON and a list of history
 * messages that is filled in after parsing. validateResponse runs once parsing completes and
 * rejects a reply whose hasMore is absent or null.
 */
package games.kapow.history.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.history.models.HistoryMessage
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
class FetchRequestResponse(
    @JsonField var hasMore: Boolean? = null
) : OMSResponsePayload() {

    @OnJsonParseComplete
    override fun validateResponse() {
        if (hasMore == null) {
            throw InvalidJsonException("hasMore is null")
        }
    }

    val historyMessages = mutableListOf<HistoryMessage>()

    /**
     * Only hasMore is compared, so two replies with the same flag are equal even when their
     * historyMessages differ; hashCode and toString follow the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRequestResponse) return false

        if (hasMore != other.hasMore) return false

        return true
    }

    override fun hashCode(): Int {
        return hasMore.hashCode()
    }

    override fun toString(): String {
        return "FetchRequestResponse(hasMore=$hasMore)"
    }
}
