/*
 * Requests rooms through getRoomsFragmented, sending sinceTimestamp, with each Room arriving as a
 * separate sub-response. processSuccessfulSubResponse collects these in rooms. isSubResponsesValid
 * then checks them against the fragmentCount of the RoomsFragmentedResponse and attaches them to
 * that response.
 */
package games.kapow.electra.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.electra.ElectraDoorClient
import games.kapow.electra.models.responses.Room
import games.kapow.electra.responses.RoomsFragmentedResponse
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSFragmentedRequest
import games.kapow.olympus_commons.oms.OMSPayload

class GetRoomsFragmented(guid: String, private val sinceTimestamp: Long) : OMSFragmentedRequest<OMSPayload, Room, RoomsFragmentedResponse>(Room::class.java, RoomsFragmentedResponse::class.java, "getRoomsFragmented") {
    private val target: Jid = Jid(guid, ElectraDoorClient.DOMAIN, null)
    /**
     * This list is never cleared, so a reused instance would keep rooms from an earlier exchange.
     */
    private val rooms: MutableList<Room> = ArrayList()

    override fun getTo(): String {
        return target.bareJid
    }

    override fun getPayload(): Payload {
        return Payload(sinceTimestamp)
    }

    override fun processSuccessfulSubResponse(room: Room) {
        rooms.add(room)
    }

    /**
     * With fragmentCount 3 and three rooms collected, the rooms are copied into the response and
     * true is returned. With fragmentCount 3 and two rooms, or with no fragmentCount,
     * responseFuture fails with a message and false is returned.
     */
    override fun isSubResponsesValid(roomsFragmentedResponse: RoomsFragmentedResponse): Boolean {
        return if (roomsFragmentedResponse.fragmentCount != null) {
            if (roomsFragmentedResponse.fragmentCount == rooms.size.toLong()) {
                roomsFragmentedResponse.rooms.addAll(rooms)
                true
            } else {
                responseFuture.setException(Throwable("fragmentCount doesn't match the number of fragments received"))
                false
            }
        } else {
            responseFuture.setException(Throwable("Didn't receive fragmentCount key in response"))
            false
        }
    }

    /**
     * sinceTimestamp defaults to 0, so the mapper can build an empty instance.
     */
    @JsonObject
    class Payload(@JsonField
                  var sinceTimestamp: Long = 0) : OMSPayload()

    companion object
}
