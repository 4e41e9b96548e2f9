/*
 * Holds one fragment of a fetch reply: the history messages from the JSON "flockMessages" array
 * and the peer from "chat". validateResponse runs after parsing and rejects a fragment whose chat
 * is missing, empty or only whitespace, because the constructor default is "". equals and hashCode
 * cover both fields, and the lists are compared element by element, in order.
 */
package games.kapow.history.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.history.models.HistoryMessage
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
class FetchRequestSubResponse(
    @JsonField(name = ["flockMessages"]) var messages: ArrayList<HistoryMessage> = ArrayList(),
    @JsonField(name = ["chat"]) var peerJid: String = ""
) : OMSResponsePayload() {

    @OnJsonParseComplete
    override fun validateResponse() {
        if (peerJid.isBlank()) {
            throw InvalidJsonException("chat is blank")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRequestSubResponse) return false

        if (messages != other.messages) return false
        if (peerJid != other.peerJid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messages.hashCode()
        result = 31 * result + peerJid.hashCode()
        return result
    }

    override fun toString(): String {
        return "FetchRequestSubResponse(messages=$messages, peerJid=$peerJid)"
    }
}
