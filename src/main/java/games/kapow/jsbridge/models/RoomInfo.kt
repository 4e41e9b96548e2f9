/*
 * Describes a room as a LoganSquare JSON object holding its id, lock status, next player, match
 * type and players. The no-arg defaults are set first. The secondary constructor then overwrites
 * them from the room held by a RoomManager.
 */
package games.kapow.jsbridge.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.db_stores.models.MatchType
import games.kapow.electra.models.RoomManager

@JsonObject
data class RoomInfo(
    @JsonField var roomId: String = "",
    @JsonField var lockStatus: String = "",
    @JsonField var nextPlayerId: String? = null,
    @JsonField var type: String? = null,
    @JsonField var players: MutableList<PlayerInfo> = mutableListOf()
) {
    private enum class LockStatus {
        LOCKED, UNLOCKED
    }

    /**
     * The room must be non-null, or the !! throws a NullPointerException.
     */
    constructor(roomManager: RoomManager) : this() {
        val room = roomManager.room!!
        val roomId = room.roomJid
        // The stored value is the lowercased enum name, so it is "locked" or "unlocked".
        val lockStatus = when(room.isLocked) {
            true -> LockStatus.LOCKED.name.toLowerCase()
            else -> LockStatus.UNLOCKED.name.toLowerCase()
        }
        val nextPlayerId = room.nextPlayerJid
        // Only SOLO matches get a type; any other match type leaves it null.
        val type = when (room.matchType) {
            MatchType.SOLO -> MatchType.SOLO.name
            else -> null
        }

        // Joined players come first, followed by invited contacts in their given order.
        val players = room.players.map { player -> PlayerInfo(player) }.toMutableList()
        players.addAll(
            room.invitedContacts.map { contact ->
                PlayerInfo(contact)
            }
        )

        this.roomId = roomId
        this.lockStatus = lockStatus
        this.nextPlayerId = nextPlayerId
        this.type = type
        this.players = players
    }
}
