/*
 * Wraps the Electra room operations as requests sent through the Olympus request service, each
 * returning the service's `Single`. It also listens to the door transport for pushed JSON
 * messages. For each push it tries to read the message as game data, then as a game invite, then
 * as a room deletion. The first type that deserializes to a non-null value is handed to every
 * registered listener, on that listener's own executor.
 */
package games.kapow.electra

import com.google.gson.JsonObject

import games.kapow.config_module.AppConfig
import games.kapow.door.TransportService
import games.kapow.electra.models.pushes.GameData
import games.kapow.electra.models.pushes.GameInvite
import games.kapow.electra.models.pushes.RoomDeleted
import games.kapow.electra.models.responses.InvitedContact
import games.kapow.electra.models.responses.Room
import games.kapow.electra.requests.AcceptInvite
import games.kapow.electra.requests.AddPlayers
import games.kapow.electra.requests.CreateRoom
import games.kapow.electra.requests.CreateRoomWithRandomPlayers
import games.kapow.electra.requests.GetRoom
import games.kapow.electra.requests.GetRoomsFragmented
import games.kapow.electra.requests.LeaveRoom
import games.kapow.electra.requests.Rematch
import games.kapow.electra.responses.RoomsFragmentedResponse
import games.kapow.stream.OlympusRequestService

import io.reactivex.Single

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService

import olympus.clients.commons.door.DoorEnvelopeType

import org.json.JSONObject

import to.talk.droid.json.util.JsonParser
import to.talk.logging.LoggerFactory

class ElectraDoorClient(
        private val olympusRequestService: OlympusRequestService,
        transportService: TransportService
) {
    /**
     * A copy-on-write list lets `addListener` run on any thread while a push is being dispatched,
     * because each dispatch loop iterates over a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<ElectraDoorClient.Listener>()

    /**
     * Every callback is submitted to this listener's `executor` rather than run on the transport's
     * thread, so the implementer controls threading.
     */
    interface Listener {
        val executor: ExecutorService
        fun onGameData(gameData: GameData)
        fun onRoomDeletedNotification(roomJid: String)
        fun onGameInviteNotification(room: Room)
    }

    /**
     * The client registers with the transport when it is constructed. Envelopes of any type other
     * than `O_MESSAGE` are ignored.
     */
    init {
        transportService.addJsonListener(object : TransportService.IJsonListener {
            override fun onJsonReceived(jsonObject: JSONObject, type: DoorEnvelopeType) {
                if (type == DoorEnvelopeType.O_MESSAGE) {
                    fireEventIfElectraPushMessage(jsonObject)
                }
            }
        })
    }

    /**
     * Each request method only builds a request object and passes it to `sendRequest`. Nothing is
     * cached or retried here.
     */
    fun getRoom(guid: String, roomJid: String): Single<Room> {
        return olympusRequestService.sendRequest(GetRoom(guid, roomJid))
    }

    fun getRoomsFragmented(guid: String, sinceTimestamp: Long): Single<RoomsFragmentedResponse> {
        return olympusRequestService.sendRequest(GetRoomsFragmented(guid, sinceTimestamp))
    }

    /**
     * The nullable player and contact lists are passed to the request unchanged.
     */
    fun createRoom(guid: String, gameId: String, playerJids: List<String>?, invitedContacts: List<InvitedContact>?): Single<Room> {
        return olympusRequestService.sendRequest(CreateRoom(guid, gameId, playerJids, invitedContacts))
    }

    fun addPlayers(guid: String, roomJid: String, playerJids: List<String>?): Single<Room> {
        return olympusRequestService.sendRequest(AddPlayers(guid, roomJid, playerJids))
    }

    fun createRoomWithRandomPlayers(guid: String, gameId: String, attributes: JsonObject?): Single<Room> {
        return olympusRequestService.sendRequest(CreateRoomWithRandomPlayers(guid,
                gameId, attributes))
    }

    fun acceptInvite(guid: String, roomJid: String): Single<Room> {
        return olympusRequestService.sendRequest(AcceptInvite(guid, roomJid))
    }

    fun leaveRoom(guid: String, roomJid: String): Single<Room> {
        return olympusRequestService.sendRequest(LeaveRoom(guid, roomJid))
    }

    fun rematch(guid: String, roomJid: String): Single<Room> {
        return olympusRequestService.sendRequest(Rematch(guid, roomJid))
    }

    /**
     * There is no duplicate check, so a listener added twice receives every event twice.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * The order of the checks matters: a message that parses as `GameData` is never tested against
     * the later types. A message matching none of the three types is dropped without a log line.
     * Each attempt serializes `jsonObject` to a string again.
     */
    private fun fireEventIfElectraPushMessage(jsonObject: JSONObject) {
        val gameDataMessage = JsonParser.deserialize(jsonObject.toString(), GameData::class.java).orNull()
        if (gameDataMessage != null) {
            logger.debug("Firing electra game data message")
            for (listener in listeners) {
                listener.executor.execute({
                    listener.onGameData(gameDataMessage)
                })
            }
            return
        }

        val gameInvitePush = JsonParser.deserialize(jsonObject.toString(), GameInvite::class.java).orNull()
        if (gameInvitePush != null) {
            logger.debug("Firing electra game invite event")
            for (listener in listeners) {
                listener.executor.execute({
                    // The `!!` chain is evaluated inside the submitted task, so a push without a
                    // room throws on the listener's executor, not on the transport thread.
                    listener.onGameInviteNotification(gameInvitePush.payloads!!.gameInviteNotification!!.room!!)
                })
            }
            return
        }

        val roomDeletedPush = JsonParser.deserialize(jsonObject.toString(), RoomDeleted::class.java).orNull()
        if (roomDeletedPush != null) {
            // The destructuring takes the first component of `RoomDeleted`, its payloads.
            val (payloads) = roomDeletedPush
            logger.debug("Firing electra room deleted event")
            for (listener in listeners) {
                listener.executor.execute({
                    listener.onRoomDeletedNotification(payloads!!.roomDeletedNotification!!.roomJid!!)
                })
            }
            return
        }
    }

    companion object {
        /**
         * Computed once when the companion is initialized, by joining the two config strings
         * directly with no separator.
         */
        val DOMAIN = AppConfig.getS("door.electra.prefix") + AppConfig.getS("app.domain")
        private val logger = LoggerFactory.getTrimmer(ElectraDoorClient::class.java.simpleName)
    }
}
