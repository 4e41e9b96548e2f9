/*
 * Requests the tournaments since a given timestamp as a fragmented response, in which each
 * Tournament arrives as its own sub-response. Sub-responses are collected in arrival order. When
 * the final response arrives, its fragmentCount is compared with the number collected, and the
 * tournaments are copied into the response only if the two match. A missing or mismatched count
 * fails the response future instead.
 */
package games.kapow.tournament.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.db_stores.models.Tournament
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSFragmentedRequest
import games.kapow.olympus_commons.oms.OMSPayload
import games.kapow.tournament.TournamentClient
import games.kapow.tournament.responses.GetAllTournamentsResponse

class GetAllTournaments(guid: String, private val sinceTimestamp: Long) : OMSFragmentedRequest<OMSPayload, Tournament, GetAllTournamentsResponse>(Tournament::class.java, GetAllTournamentsResponse::class.java, "getAllTournaments") {

    /**
     * guid becomes the user part of the address at TournamentClient.DOMAIN; with a null resource,
     * only the bare address is used.
     */
    private val target: Jid = Jid(guid, TournamentClient.DOMAIN, null)
    private val subResponses: MutableList<Tournament> = mutableListOf()

    override fun getPayload(): Payload {
        // The platform is always sent as the fixed string ANDROID.
        return Payload(sinceTimestamp, "ANDROID")
    }

    override fun getTo(): String {
        return target.bareJid
    }

    /**
     * Called once per fragment. Nothing here filters duplicates, so a repeated fragment counts
     * toward the size check.
     */
    override fun processSuccessfulSubResponse(tournament: Tournament) {
        subResponses.add(tournament)
    }

    override fun isSubResponsesValid(getAllTournamentsResponse: GetAllTournamentsResponse): Boolean {
        getAllTournamentsResponse.fragmentCount?.let {
            // Example: fragmentCount 3 with three collected tournaments appends them and returns
            // true, while two collected against 3 sets an exception and returns false.
            if(subResponses.size == it) {
                getAllTournamentsResponse.tournaments.addAll(subResponses)
                return true
            } else{
                responseFuture.setException(Throwable("fragmentCount doesn't match the number of fragments received"))
            }
        } ?: responseFuture.setException(Throwable("Didn't receive fragmentCount key in response"))
        return false
    }

    @JsonObject
    data class Payload(
            @field:JsonField var sinceTimestamp: Long = 0,
            @field:JsonField var osType: String = ""
    ) : OMSPayload()

    companion object
}
