/*
 * Holds one game room parsed from JSON: its identifiers, flags, players, invited contacts, last
 * activity time and match type. The JSON keys isLocked, isRematch and isDeleted map onto the
 * locked, rematch and deleted properties. After parsing, validateResponse rejects a room that
 * lacks a roomJid or gameId. equals and hashCode use the same thirteen properties, so two rooms
 * match only when every field, including both sets, is equal. The companion builds a solo room in
 * code rather than from JSON.
 */
package games.kapow.electra.models.responses

import android.text.TextUtils
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.db_stores.models.MatchType
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload
import java.util.HashSet
import java.util.UUID

/**
 * Every constructor parameter has a default, so the no-argument constructor can create an empty
 * room that the mapper then fills one key at a time.
 */
@JsonObject
class Room(
    @JsonField
    var roomJid: String = "",

    @JsonField
    var gameId: String = "",

    @JsonField
    var creatorJid: String = "",

    @JsonField(name = ["isLocked"])
    var locked: Boolean = false,

    @JsonField(name = ["isRematch"])
    var rematch: Boolean = false,

    @JsonField(name = ["isDeleted"])
    var deleted: Boolean = false,

    @JsonField
    var attributes: String? = null,

    @JsonField
    var nextPlayerJid: String? = null,

    @JsonField
    var hasGameEnded: Boolean = false,

    @JsonField
    var players: Set<Player> = HashSet(),

    @JsonField
    var invitedContacts: Set<InvitedContact> = HashSet(),

    @JsonField
    var lastActivityTimestamp: Long = 0,

    @JsonField(typeConverter = MatchType.TypeConverter::class)
    var matchType: MatchType? = null

) : OMSResponsePayload() {

    // Empty constructor needed for @JsonObject
    constructor() : this("", "", "", false, false, false, null, null, false, HashSet(), HashSet(), 0, null)

    /**
     * Runs after every key has been read. TextUtils.isEmpty counts both null and empty as missing,
     * so a room whose JSON omitted roomJid keeps its default and fails here. creatorJid is not
     * checked.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (TextUtils.isEmpty(this.roomJid)) {
            throw InvalidJsonException("roomJid is null or empty")
        }
        if (TextUtils.isEmpty(this.gameId)) {
            throw InvalidJsonException("gameId is null or empty")
        }
    }

    /**
     * Set equality on players and invitedContacts ignores order, so two responses that list the
     * same members in a different order still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Room) return false

        return roomJid == other.roomJid &&
                gameId == other.gameId &&
                creatorJid == other.creatorJid &&
                locked == other.locked &&
                rematch == other.rematch &&
                deleted == other.deleted &&
                attributes == other.attributes &&
                nextPlayerJid == other.nextPlayerJid &&
                hasGameEnded == other.hasGameEnded &&
                players == other.players &&
                invitedContacts == other.invitedContacts &&
                lastActivityTimestamp == other.lastActivityTimestamp &&
                matchType == other.matchType
    }

    /**
     * Folds in the same properties as equals using the factor 31, with booleans counted as 1 or 0
     * and null nullables as 0. For example, a roomJid hash h followed by a gameId hash g gives
     * 31*h + g.
     */
    override fun hashCode(): Int {
        var result = roomJid.hashCode()
        result = 31 * result + gameId.hashCode()
        result = 31 * result + creatorJid.hashCode()
        result = 31 * result + (if (locked) 1 else 0)
        result = 31 * result + (if (rematch) 1 else 0)
        result = 31 * result + (if (deleted) 1 else 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + (nextPlayerJid?.hashCode() ?: 0)
        result = 31 * result + (if (hasGameEnded) 1 else 0)
        result = 31 * result + players.hashCode()
        result = 31 * result + invitedContacts.hashCode()
        result = 31 * result + lastActivityTimestamp.hashCode()
        result = 31 * result + (matchType?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property in declaration order, including the full player and contact sets.
     */
    override fun toString(): String {
        return "Room(roomJid=$roomJid, " +
                "gameId=$gameId, " +
                "creatorJid=$creatorJid, " +
                "locked=$locked, " +
                "rematch=$rematch, " +
                "deleted=$deleted, " +
                "attributes=$attributes, " +
                "nextPlayerJid=$nextPlayerJid, " +
                "hasGameEnded=$hasGameEnded, " +
                "players=$players, " +
                "invitedContacts=$invitedContacts, " +
                "lastActivityTimestamp=$lastActivityTimestamp, " +
                "matchType=$matchType)"
    }

    companion object {
        /**
         * The "SOLO_" prefix plus a random UUID gives each call a distinct roomJid. The user
         * becomes the creator, the only accepted player and the next player. The room is locked
         * and stamped with the current time. validateResponse is never called on it, so an empty
         * gameId passes through.
         */
        fun getNewSoloRoom(gameId: String, userJid: String): Room {
            val randomUUID = UUID.randomUUID().toString()
            val roomJid = "SOLO_$randomUUID"
            val soloPlayerSet = setOf(Player(userJid, Player.Affiliation.ACCEPTED))
            return Room(roomJid, gameId, userJid, true, false, false, null, userJid, false,
                    soloPlayerSet, setOf(), System.currentTimeMillis(), MatchType.SOLO)
        }
    }
}
