/*
 * Holds one game, its optional room and a map of received messages, and applies pushed messages to
 * that state. Each onReceive method first stores the message under its server id, then changes
 * players, the end flag, the next player or the lock flag on the current room. Assigning a new
 * room fires the listener installed by onChangeObservable, which emits this manager to
 * subscribers. Edits made inside the room object do not fire it.
 */
package games.kapow.electra.models

import games.kapow.db_stores.entities.IBoards
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IMessages
import games.kapow.db_stores.entities.IPlayers
import games.kapow.db_stores.entities.IProfiles
import games.kapow.db_stores.entities.IRooms
import games.kapow.electra.models.pushes.RoomLockStatus
import games.kapow.electra.models.pushes.TurnChange
import games.kapow.olympus_commons.businessObjects.Jid
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import to.talk.logging.LoggerFactory
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

class RoomManager(room: IRooms?, game: IGames) {

    companion object {
        private val logger = LoggerFactory.getTrimmer(RoomManager::class.java.simpleName)
    }

    private var listener: ((IRooms?, IRooms?) -> Unit)? = null

    var game: IGames = game
        private set

    /**
     * Delegates.observable calls the listener after every assignment, even when the new room
     * equals the old one.
     */
    var room: IRooms? by Delegates.observable(room) { _: KProperty<*>, oldValue: IRooms?, newValue: IRooms? ->
        listener?.invoke(oldValue, newValue)
    }

    val messages = LinkedHashMap<String, IMessages>()

    val onChangeObservable by lazy {
        val observable: Observable<RoomManager> = Observable.create { roomManager ->
            roomManager.serialize()

            // Only one listener slot exists; share() keeps a single upstream subscription, and the
            // cancellable clears the slot when the last subscriber leaves.
            listener = { _, _ -> roomManager.onNext(this) }
            roomManager.setCancellable {
                listener = null
            }
        }
        // startWith comes after share, so each new subscriber first gets the manager as it is now.
        observable.share()
                .startWith(this)
                .observeOn(Schedulers.computation())
    }

    fun copy(roomManager: RoomManager) {
        this.room = roomManager.room
        this.game = roomManager.game
        this.messages.clear()
    }

    fun onReceiveMoveMessage(message: IMessages) {
        logger.debug("Adding: $message")
        // A repeated server id replaces the stored message but keeps its first insertion position
        // in the LinkedHashMap.
        messages[message.serverId] = message
    }

    fun onReceiveAffiliationChangeMessage(message: IMessages, player: IPlayers) {
        logger.debug("Adding: $message")
        messages[message.serverId] = message
        upsertPlayer(player)
    }

    fun onReceiveOutcomeMessage(message: IMessages) {
        logger.debug("Adding: $message")
        messages[message.serverId] = message
        room?.hasGameEnded = true
    }

    fun onReceiveTurnChangeMessage(message: IMessages, turnChange: TurnChange) {
        logger.debug("Adding: $message")
        messages[message.serverId] = message
        updateNextPlayerJid(turnChange.playerJid)
    }

    fun onReceiveRoomLockStatusMessage(message: IMessages, roomLockStatus: RoomLockStatus) {
        logger.debug("Adding: $message")
        messages[message.serverId] = message
        // Throws if the push carries no lock value.
        updateRoomLockStatus(roomLockStatus.locked!!)
    }

    /**
     * The most recently inserted key, not the largest id; "0" when no message has been stored.
     */
    val lastStoredMessageSid: String
        get() = if (messages.keys.size > 0) {
            messages.keys.elementAt(messages.keys.size - 1)
        } else {
            "0"
        }

    /**
     * Timestamp of the most recently inserted message, or 0 when there is none.
     */
    val lastStoredMessageTimestamp: Long
        get() = if (messages.values.isNotEmpty()) {
            messages.values.elementAt(messages.values.size - 1).timestamp
        } else {
            0L
        }


    /**
     * Matching ignores case: metric "Score" and interval name "WEEKLY" match a request for "score"
     * and "weekly". A board checked before a match that has a null metric or interval throws.
     */
    fun findBoard(metric: String, interval: String): IBoards {
        val boards = game.boards.firstOrNull {
            it.board.metric!!.lowercase() == metric.lowercase()
                    && it.board.interval!!.name.lowercase() == interval.lowercase()
        }
        return boards ?: throw RuntimeException("Valid board not found for $metric & $interval")
    }

    /**
     * Null when the room is null or every player shares the user's bare jid.
     */
    fun getOpponentJid(userJid: Jid): String? = room?.players?.asSequence()
            ?.filter { it.playerProfile.jid != userJid.bareJid }
            ?.map { it.playerProfile.jid }
            ?.firstOrNull()

    /**
     * Needs a non-null room and looks only at the first two players. With players [A, B], "A"
     * returns B, and any other jid, even one not in the room, returns A.
     */
    fun getOpponentProfile(userJid: String): IProfiles? {
        val playersList = room!!.players
        return if (playersList.size < 2) {
            null
        } else if (userJid == playersList[0].playerProfile.jid) {
            playersList[1].playerProfile
        } else {
            playersList[0].playerProfile
        }
    }


    /**
     * Does nothing when there is no room. An existing entry with the same jid is removed before
     * the append, so an updated player moves to the end of the list.
     */
    private fun upsertPlayer(player: IPlayers) {
        room?.let { playerRoom ->
            val positionOfPlayer = playerRoom.players
                    .indexOfFirst { playerInRoom -> playerInRoom.playerProfile.jid == player.playerProfile.jid }
            if (positionOfPlayer != -1) {
                (playerRoom.players as MutableList).removeAt(positionOfPlayer)
            }
            (playerRoom.players as MutableList).add(player)
        }
    }

    private fun updateNextPlayerJid(nextPlayerJid: String) {
        room?.nextPlayerJid = nextPlayerJid
    }

    private fun updateRoomLockStatus(isLocked: Boolean) {
        room?.isLocked = isLocked
    }

    override fun toString(): String {
        return "RoomManager(game=$game, room=$room)"
    }


}
