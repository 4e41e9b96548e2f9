package games.kapow.electra

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.entities.Players
import games.kapow.db_stores.entities.Profiles
import games.kapow.db_stores.entities.Rooms
import games.kapow.db_stores.models.MatchType
import games.kapow.db_stores.models.Tournament
import games.kapow.electra.models.RoomManager
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventName
import games.kapow.medusa.EventUtils
import games.kapow.medusa.MedusaService
import games.kapow.medusa.TimedEventTracker
import games.kapow.medusa.models.events.MedusaEvent
import games.kapow.medusa.models.events.TimedEvent
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.tournament.TournamentService
import games.kapow.utils.string.StringUtils

import java.util.ArrayList
import java.util.LinkedHashMap

@AutoFactory
class ElectraEvents (
        @Provided private val sessionId: String,
        @Provided private val jid: Jid,
        @Provided private val tournamentService: TournamentService,
        @Provided private val medusaService: MedusaService,
        @Provided private val eventUtils: EventUtils,
        @Provided private val timedEventTracker: TimedEventTracker,
        private val gameSessionId: String,
        private val roomManager: RoomManager
) {

    fun sendRoomCreatedEvent(room: IRooms, source: EventConstants.Source, status: EventConstants.Status) {
        // `LinkedHashMap` keeps the properties in insertion order.
        val properties = LinkedHashMap<String, Any>()
        properties["game_session_id"] = gameSessionId
        properties["game_id"] = roomManager.game.id
        properties["game_version"] = roomManager.game.currentVersion!!
        if (status == EventConstants.Status.SUCCESS) {
            properties["room_id"] = room.roomJid
        }
        properties["status"] = status.toString()
        properties["rematch"] = room.isRematch
        room.matchType?.let {
            properties["type"] = StringUtils.convertToAnalyticsFormat(it.toString())
        }
        // `invitee_id` and `type` are left out entirely, rather than set to null, when they have
        // no value.
        getInviteeId(room)?.let {
            properties["invitee_id"] = it
        }
        // This is whatever room the manager holds at call time, if any.
        roomManager.room?.let {
            properties["prev_room_id"] = it.roomJid
        }
        properties["is_tournament"] = if (isRoomCreatedForTournament(room)) "yes" else "no"

        // The same map feeds both sends. Room-count events are sent only on success.
        medusaService.send(createEvent(EventName.ROOM_CREATED, source).also { it.addCustomProperties(properties) })

        medusaService.sendOneTimeAppsFlyerEvent(EventName.ROOM_CREATED, properties)

        if (status == EventConstants.Status.SUCCESS) {
            eventUtils.sendRoomCountBasedEvents()
        }
    }


    /**
     * Example: `playerJids` of [a, b] gives players [a, b, self]. The current user is appended
     * last, so `getInviteeId` reports a's bare jid. An empty list leaves only self, and
     * `invitee_id` is omitted.
     */
    fun sendRoomCreatedFailureEvent(isRematch: Boolean, matchType: MatchType?, playerJids: List<String>, source: EventConstants.Source) {

        val players = ArrayList<Players>()
        for (playerJid in playerJids) {
            val player = Players().also {
                it.setPlayerProfile(Profiles().also { profiles ->
                    profiles.setJid(playerJid)
                })
            }
            players.add(player)
        }

        val room = Rooms().also {
            it.setRematch(isRematch)
            it.setMatchType(matchType)
            (it.players as MutableList).addAll(players)
            (it.players as MutableList).add(
                    Players().also {
                        it.setPlayerProfile(Profiles().also { profiles ->
                            profiles.setJid(jid.bareJid)
                        })
                    }
            )
        }

        sendRoomCreatedEvent(room, source, EventConstants.Status.FAILURE)
    }

    /**
     * The timed event id combines the event name with the room jid, so each room gets its own
     * duration timer. The session count is fixed at 1.
     */
    fun soloRoomStarted(room: IRooms) {
        val generatedId = EventName.ROOM_DURATION
        val properties = LinkedHashMap<String, Any>().apply {
            put("room_id", room.roomJid)
            put("game_id", roomManager.game.id)
            put("type", "solo")
            put("game_session_ids", gameSessionId)
            put("game_session_ids_count", 1)
        }

        timedEventTracker.startTimedEvent(generatedId, TimedEvent.generateEventId(generatedId, room.roomJid), properties)
    }


    /**
     * Players whose stored jid equals the current user's bare jid are skipped. The first remaining
     * jid is reduced to its bare form. The result is null if only the current user is present.
     */
    private fun getInviteeId(room: IRooms): String? {
        return room.players.filter { it.playerProfile.jid != jid.bareJid }
                .map { Jid.getJid(it.playerProfile.jid).bareJid }
                .firstOrNull()
    }

    /**
     * Returns true as soon as any subscribed running tournament of this game fits the room. A
     * MULTI tournament fits a RANDOM room that is not a rematch. A SOLO tournament fits a SOLO
     * room. For example, a SOLO tournament and a RANDOM room do not fit.
     */
    private fun isRoomCreatedForTournament(room: IRooms): Boolean {
        tournamentService.getRunningTournaments(roomManager.game.id).asSequence()
                .filter { it.isSubscribed }
                .forEach {
                    if (it.gameType == Tournament.GameType.MULTI && room.matchType == MatchType.RANDOM && !room.isRematch) {
                        return true
                    } else if (it.gameType == Tournament.GameType.SOLO && room.matchType == MatchType.SOLO) {
                        return true
                    }
                }
        return false
    }

    /**
     * This uses the injected `sessionId`, not the per-instance `gameSessionId`.
     */
    private fun createEvent(eventName: EventName, source: EventConstants.Source): MedusaEvent {
        return MedusaEvent(eventName.toString(), sessionId, source)
    }

    companion object

}
