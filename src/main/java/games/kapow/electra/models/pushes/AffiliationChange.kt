/*
 * Holds one affiliation-change push: a room, the player whose affiliation changed, the actor, the
 * old and new affiliation strings and a timestamp. The matching JSON mapper fills the fields one
 * at a time and then calls validateResponse. An instance that comes out of parsing therefore
 * always has a non-empty room, player and both affiliation values. Equality, hashing and the
 * string form cover all six fields.
 */
package games.kapow.electra.models.pushes

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
class AffiliationChange(@JsonField var roomJid: String = "",
                        @JsonField var playerJid: String = "",
                        @JsonField var actorJid: String = "",
                        @JsonField var oldAffiliation: String = "",
                        @JsonField var newAffiliation: String = "",
                        @JsonField var lastActivityTimestamp: Long = 0): OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if(roomJid.isNullOrEmpty()) throw InvalidJsonException("roomJid is null or empty")
        if(playerJid.isNullOrEmpty()) throw InvalidJsonException("playerJid is null or empty")
        if(oldAffiliation.isNullOrEmpty()) throw InvalidJsonException("oldAffiliation is null or empty")
        if(newAffiliation.isNullOrEmpty()) throw InvalidJsonException("newAffiliation is null or empty")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AffiliationChange) return false

        if (roomJid != other.roomJid) return false
        if (playerJid != other.playerJid) return false
        if (actorJid != other.actorJid) return false
        if (oldAffiliation != other.oldAffiliation) return false
        if (newAffiliation != other.newAffiliation) return false
        if (lastActivityTimestamp != other.lastActivityTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with the multiplier 31, in the same order as equals. Int overflow
        // wraps silently, and the Long timestamp adds its folded Int hash.
        var result = roomJid.hashCode()
        result = 31 * result + playerJid.hashCode()
        result = 31 * result + actorJid.hashCode()
        result = 31 * result + oldAffiliation.hashCode()
        result = 31 * result + newAffiliation.hashCode()
        result = 31 * result + lastActivityTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "AffiliationChange(roomJid=$roomJid, playerJid=$playerJid, actorJid=$actorJid, oldAffiliation=$oldAffiliation, newAffiliation=$newAffiliation, lastActivityTimestamp=$lastActivityTimestamp)"
    }
}
