/*
 * Reports timed analytics for game sessions, game loads, solo room durations and passive game
 * downloads through the shared TimedEventTracker. Each event is keyed by
 * TimedEvent.generateEventId from its EventName and one id (game session id, room JID or game id).
 * The start, add and end calls for one occurrence must therefore pass the same id to reach the
 * same stored event. Only an event that the tracker hands back on stop is tagged with the guid and
 * sent to MedusaService.
 */
package games.kapow.medusa

import games.kapow.db_stores.entities.IRooms
import games.kapow.medusa.models.events.TimedEvent

class TimedEventDoorUtils(
    timedEventTracker: TimedEventTracker,
    private val medusaService: MedusaService,
    sessionId: String,
    private val guid: String
) : BaseTimedEventUtils(timedEventTracker, sessionId) {

    /**
     * Opens the session-length event under gameSessionId and tags it with both ids;
     * gameSessionEnded with the same id closes it.
     */
    fun gameSessionStarted(
        gameId: String,
        gameSessionId: String
    ) {
        val eventName = EventName.GAME_SESSION_LENGTH
        val properties = mutableMapOf(
            "game_id" to gameId,
            "game_session_id" to gameSessionId
        )
        timedEventTracker.startTimedEvent(
            eventName = eventName,
            identifier = TimedEvent.generateEventId(
                eventName,
                gameSessionId
            ),
            properties = properties
        )
    }

    fun gameSessionEnded(
        gameSessionId: String
    ) {
        val eventName = EventName.GAME_SESSION_LENGTH
        // stopTimedEvent returns null when nothing is stored under this id, for example on a
        // second end call, so the event is sent at most once.
        timedEventTracker.stopTimedEvent(
            identifier = TimedEvent.generateEventId(
                eventName,
                gameSessionId
            )
        ).also {
            if (it != null) {
                sendEventToMedusa(it)
            }
        }
    }

    fun gameLoadStarted(
        gameSessionId: String
    ) {
        val eventName = EventName.GAME_LOAD_TIME
        val properties = mutableMapOf<String, Any>(
            "game_session_id" to gameSessionId
        )
        timedEventTracker.startTimedEvent(
            eventName = eventName,
            identifier = TimedEvent.generateEventId(
                eventName,
                gameSessionId
            ),
            properties = properties
        )
    }

    fun gameLoadEnded(
        gameId: String?,
        gameSessionId: String,
        roomJid: String?,
        action: String? = null
    ) {
        val eventName = EventName.GAME_LOAD_TIME
        val properties = mutableMapOf<String, Any>()
        // Null arguments are left out rather than stored, so a load that ends before a room is
        // known gets no room_id from this call.
        gameId?.let { properties["game_id"] = it }
        roomJid?.let { properties["room_id"] = it }
        action?.let { properties["action"] = it }

        timedEventTracker.stopTimedEvent(
            identifier = TimedEvent.generateEventId(
                eventName,
                gameSessionId
            ),
            properties = properties
        ).also {
            if (it != null) {
                sendEventToMedusa(it)
            }
        }

    }

    fun addRoomDataToGameLoadTimeEvent(
        gameSessionId: String,
        room: IRooms?
    ) {
        // A null room adds nothing. Otherwise room_id is set, and type is added, as the enum's
        // name, only when matchType is present.
        room?.let {
            val eventName = EventName.GAME_LOAD_TIME
            val properties = mutableMapOf<String, Any>()
            properties["room_id"] = it.roomJid
            it.matchType?.let { type -> properties["type"] = type.name }

            timedEventTracker.addPropertiesToTimedEvent(
                TimedEvent.generateEventId(
                    eventName,
                    gameSessionId
                ),
                properties
            )
        }
    }

    fun addStateToGameLoadEvent(
        gameSessionId: String,
        state: String
    ) {
        val eventName = EventName.GAME_LOAD_TIME
        val properties = mutableMapOf<String, Any>(
            "state" to state
        )
        // As with the room data, this is dropped with only a debug log if no load event is stored
        // for gameSessionId.
        timedEventTracker.addPropertiesToTimedEvent(
            TimedEvent.generateEventId(
                eventName,
                gameSessionId
            ),
            properties
        )
    }

    fun addGameSessionIdToSoloRoom(
        roomJid: String,
        gameSessionId: String
    ) {
        val eventId = TimedEvent.generateEventId(
            EventName.ROOM_DURATION,
            roomJid
        )
        // Does nothing unless a room-duration event is already stored for roomJid. Each call
        // appends to a comma-separated id list and bumps a counter: after ids a then b,
        // game_session_ids is "a, b" and game_session_ids_count is 2.
        timedEventTracker.getTimedEvent(eventId)?.let { timedEvent ->
            val properties = mutableMapOf<String, Any>()
            timedEvent.parameters.let {
                // Whether this is the first id is decided by the presence of the count key, not
                // the id list.
                if (it.containsKey("game_session_ids_count")) {
                    properties["game_session_ids"] = "${it["game_session_ids"]}, $gameSessionId"
                    properties["game_session_ids_count"] = (it["game_session_ids_count"] as Long) + 1
                } else {
                    properties["game_session_ids"] = gameSessionId
                    properties["game_session_ids_count"] = 1
                }
            }
            // The new values are written back through addPropertiesToTimedEvent, which persists
            // them in the store.
            timedEventTracker.addPropertiesToTimedEvent(
                eventId, properties
            )
        }
    }

    fun soloRoomEnded(
        roomJid: String
    ) {
        val eventName = EventName.ROOM_DURATION
        timedEventTracker.stopTimedEvent(
            identifier = TimedEvent.generateEventId(
                eventName,
                roomJid
            )
        ).also {
            if (it != null) {
                sendEventToMedusa(it)
            }
        }
    }

    fun passiveGameDownloadStarted(
        gameId: String,
        updateType: String
    ) {
        val eventName = EventName.PASSIVE_GAME_DOWNLOAD
        val properties = mapOf(
            "game_id" to gameId,
            "update_type" to updateType
        )
        // Keyed by gameId rather than a session, so only one download per game is tracked at a
        // time. A repeat start while that event is not paused is ignored by the tracker.
        timedEventTracker.startTimedEvent(
            eventName,
            TimedEvent.generateEventId(
                eventName,
                gameId
            ),
            properties
        )
    }

    fun passiveGameDownloadEnded(
        gameId: String,
        status: EventConstants.Status
    ) {
        val eventName = EventName.PASSIVE_GAME_DOWNLOAD
        // The status is stored in its string form.
        val properties = mapOf(
            "status" to status.toString()
        )
        timedEventTracker.stopTimedEvent(
            TimedEvent.generateEventId(
                eventName,
                gameId
            ),
            properties
        ).also {
            if (it != null) {
                sendEventToMedusa(it)
            }
        }
    }

    /**
     * Every event sent from this class carries the guid given at construction.
     */
    override fun sendEventToMedusa(timedEvent: TimedEvent) {
        timedEvent.addCustomProperty("guid", guid)
        medusaService.send(timedEvent)
    }

}
