/*
 * Builds leaderboard analytics events and sends them through MedusaService. Every event carries
 * the session id and the game session id given at construction. It also carries the id of the game
 * the RoomManager holds when the event is built. Each method then adds its own properties before
 * the event is sent.
 */
package games.kapow.kratos

import games.kapow.electra.models.RoomManager
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventName
import games.kapow.medusa.MedusaService
import games.kapow.medusa.models.events.MedusaEvent

class KratosEvents(private val medusaService: MedusaService, private val roomManager: RoomManager, private val sessionId: String, private val gameSessionId:String) {

    /**
     * retry defaults to false, so only callers reporting a repeated attempt need to pass it.
     */
    fun sendLeaderboardAccessedEvent(status: EventConstants.Status, retry: Boolean = false) {
        val event = MedusaEvent(EventName.LEADERBOARD_ACCESSED.toString(), sessionId)
        event.addCustomProperty("game_session_id", gameSessionId)
        // The game is read at send time, so the id reflects the current room and not the one held
        // at construction.
        event.addCustomProperty("game_id", roomManager.game.id)
        event.addCustomProperty("status" , status.toString())
        event.addCustomProperty("retry", retry)
        medusaService.send(event)
    }

    fun sendLeaderboardFilterChangedEvent(filter: String) {
        val event = MedusaEvent(EventName.LEADERBOARD_FILTER_CHANGED.toString(), sessionId)
        event.addCustomProperty("game_session_id", gameSessionId)
        event.addCustomProperty("game_id", roomManager.game.id)
        event.addCustomProperty("filter" , filter)
        medusaService.send(event)
    }

    fun sendLeaderboardProfileTappedEvent(guid:String, filter: String, timeInterval: String, metric: String) {
        val event = MedusaEvent(EventName.LEADERBOARD_PROFILE_TAPPED.toString(), sessionId)
        event.addCustomProperty("game_session_id", gameSessionId)
        event.addCustomProperty("game_id", roomManager.game.id)
        event.addCustomProperty("filter", filter)
        // The tapped profile's guid gets its own key, apart from the sender's session id.
        event.addCustomProperty("tapped_guid", guid)
        event.addCustomProperty("time_interval", timeInterval)
        event.addCustomProperty("metric", metric)
        medusaService.send(event)
    }

}
