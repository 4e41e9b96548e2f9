/*
 * Asks for friends' presence since a given timestamp and assembles a fragmented reply. Each
 * PresenceResponse fragment is stored as it arrives. Once the final FriendsPresenceResponse is in,
 * its count is checked against the number of stored fragments before they are appended to its
 * presence list. The request is addressed to the bare JID built from the guid on the presence
 * domain.
 */
package games.kapow.presence.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSFragmentedRequest
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.presence.PresenceClient
import games.kapow.presence.models.responses.FriendsPresenceResponse
import games.kapow.presence.models.responses.PresenceResponse

class GetFriendsPresence(guid: String, private val timestamp: Long) :
    OMSFragmentedRequest<GetFriendsPresence.Payload, PresenceResponse, FriendsPresenceResponse>(
        PresenceResponse::class.java, FriendsPresenceResponse::class.java,
        "getFriendsPresence")
{
    private val target = Jid(guid, PresenceClient.DOMAIN, null)
    private val responses: MutableList<PresenceResponse> = mutableListOf()
    private var subresponseCount = 0

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): Payload {
        return Payload(timestamp)
    }

    override fun processSuccessfulSubResponse(presenceResponse: PresenceResponse) {
        subresponseCount++
        responses.add(presenceResponse)
    }

    override fun isSubResponsesValid(friendsPresenceResponse: FriendsPresenceResponse): Boolean {
        // For example, a count of 3 with only 2 stored fragments fails the response future and
        // returns false, while matching sizes merge the fragments and return true.
        return if (friendsPresenceResponse.count != responses.size) {
            responseFuture.setException(Throwable("Number of fragments received doesn't match the count in the response"))
            false
        } else {
            friendsPresenceResponse.presenceList.addAll(responses)
            true
        }
    }

    @JsonObject
    class Payload(@JsonField var timestamp: Long = 0) : OMSPayload()

    companion object
}
