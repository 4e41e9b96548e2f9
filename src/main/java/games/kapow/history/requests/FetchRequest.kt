/*
 * Builds a fragmented history fetch for one user and one peer. The request is addressed to a
 * history-service jid derived from the user's guid. The OMSFragmentedRequest base is given the
 * fragment and final-reply classes and the name "fetchRequest", and getPayload turns the
 * constructor arguments into the JSON Payload. Each successful fragment appends its messages to
 * historyMessages in arrival order. isSubResponsesValid then copies the collected list into the
 * final reply and always accepts it.
 */
package games.kapow.history.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.history.HistoryDoorClient
import games.kapow.history.models.Direction
import games.kapow.history.models.HistoryMessage
import games.kapow.history.models.responses.FetchRequestResponse
import games.kapow.history.models.responses.FetchRequestSubResponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSFragmentedRequest
import games.kapow.olympus_commons.oms.OMSPayload

class FetchRequest(private val jid: String, private val peerJid: String, private val messageId: String?,
                   private val count: Int, private val direction: Direction) : OMSFragmentedRequest<FetchRequest.Payload,
        FetchRequestSubResponse, FetchRequestResponse>(FetchRequestSubResponse::class.java, FetchRequestResponse::class.java, "fetchRequest") {

    /**
     * Returns the bare form of target, which init builds from the guid of jid and
     * HistoryDoorClient.DOMAIN.
     */
    override fun getTo(): String = target.bareJid

    // messageId goes into the field that matches the direction
    override fun getPayload(): Payload = Payload(user = jid, count = count, peer = peerJid,
            latest = if (direction == Direction.LATEST) { messageId } else { null },
            previous = if (direction == Direction.PREVIOUS) { messageId } else { null },
            around = if (direction == Direction.AROUND) { messageId } else { null })

    private val guid: String
    private val target: Jid
    private val historyMessages = mutableListOf<HistoryMessage>()

    /**
     * Runs during construction, so jid must be accepted by Jid.getJid before the request exists.
     * guid is used here only to build target.
     */
    init {
        guid = Jid.getJid(jid).guid
        target = Jid(guid, HistoryDoorClient.DOMAIN, null)
    }

    override fun processSuccessfulSubResponse(subResponse: FetchRequestSubResponse) {
        // Messages are appended without removing duplicates, so every call adds its fragment's
        // messages again.
        historyMessages.addAll(subResponse.messages)
    }

    override fun isSubResponsesValid(response: FetchRequestResponse): Boolean {
        // addAll appends, so any messages the reply already holds stay ahead of the collected
        // ones.
        response.historyMessages.addAll(historyMessages)
        return true
    }

    /**
     * getPayload sets at most one of previous, around and latest, to messageId, according to
     * direction. When messageId is null, all three stay null. latestFromSid and version keep their
     * defaults of true and 2.
     */
    @JsonObject
    class Payload(
            @JsonField var user: String = "",
            @JsonField var count: Int = 0,
            @JsonField var peer: String = "",
            @JsonField var previous: String? = null,
            @JsonField var around: String? = null,
            @JsonField var latest: String? = null,
            @JsonField var latestFromSid: Boolean = true,
            @JsonField var version: Int = 2
    ) : OMSPayload()

    companion object
}
