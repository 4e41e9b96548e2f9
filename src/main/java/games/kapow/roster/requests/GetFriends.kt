/*
 * Sends a fragmented "getFriends" request to the bare JID built from the guid, with a payload of
 * the timestamp and the forceFetch flag. Each Friend sub-response is collected in arrival order.
 * When the marker response arrives, its fragmentCount is checked against the number collected, and
 * the friends are moved into the marker only if the two match.
 */
package games.kapow.roster.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.olympus_commons.oms.OMSFragmentedRequest
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.olympus_commons.oms.OMSResponse
import games.kapow.roster.RosterClient
import games.kapow.roster.exceptions.FbSessionExpiredException
import games.kapow.roster.models.FragmentMarkerResponse
import games.kapow.roster.models.Friend

import olympus.clients.commons.businessObjects.Jid

class GetFriends(guid: String,
                 private val timestamp: Long,
                 private val forceFetch: Boolean) : OMSFragmentedRequest<GetFriends.Payload, Friend, FragmentMarkerResponse>(Friend::class.java, FragmentMarkerResponse::class.java, "getFriends") {

    /**
     * The guid becomes a JID on RosterClient.DOMAIN with a null third part, and getTo sends to its
     * bare form.
     */
    private val target: Jid = Jid(guid, RosterClient.DOMAIN, null)

    /**
     * Filled by processSuccessfulSubResponse and handed over only in isSubResponsesValid.
     */
    private val friends = mutableListOf<Friend>()

    override fun getTo(): String = target.bareJid

    override fun getPayload(): Payload {
        return Payload(timestamp, forceFetch)
    }

    override fun processError(error: OMSResponse?) {
        // An exact string match maps to the typed exception; a null error also falls through to
        // super.
        if ("FbSessionExpiredException" == error?.error) {
            responseFuture.setException(FbSessionExpiredException())
        } else {
            super.processError(error)
        }
    }

    override fun processSuccessfulSubResponse(friend: Friend) {
        friends.add(friend)
    }

    override fun isSubResponsesValid(marker: FragmentMarkerResponse): Boolean {
        val fragmentCount = marker.fragmentCount
        // A null count fails here, and so does any mismatch: a marker count of 3 with 2 friends
        // received sets the future's exception and returns false.
        if (fragmentCount != null && fragmentCount == friends.size) {
            marker.friends.addAll(friends)
            return true
        } else {
            responseFuture.setException(Throwable("fragmentCount doesn't match the number of fragments received"))
            return false
        }
    }

    @JsonObject
    class Payload(@field:JsonField var timestamp: Long = 0L,
                  @field:JsonField var forceFetch: Boolean = false) : OMSPayload()
}
