/*
 * Pursuit is the JSON payload model for one pursuit: its LoganSquare mapper fills it, and
 * validateResponse checks it once parsing completes. After validation, convertToDbEntity copies it
 * into a Pursuits database entity for a given game and user. equals, hashCode and toString all
 * cover the same nine properties. Two instances parsed from the same JSON are therefore equal as
 * long as their data and value compare equal.
 */
package games.kapow.pursuit.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.db_stores.entities.Pursuits
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
class Pursuit(
        @JsonField
        var id      : Int?     = null,

        @JsonField
        var name    : String?  = null,

        @JsonField(name = ["isActive"])
        var active  : Boolean? = null,

        @JsonField
        var displayName: String? = null,

        @JsonField
        var type        : String? = null,

        @JsonField
        var storageType: String? = null,

        @JsonField
        var data        : Any? = null,

        @JsonField
        var initialBonus: Int  = 0,

        @JsonField
        var value       : Any? = null
) : OMSResponsePayload() {

    /**
     * The checks run in this order and the first failure is thrown, so a payload missing both name
     * and type reports only name. Blank strings such as "  " fail the same way null does. id,
     * displayName, initialBonus and value may be absent.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (name.isNullOrBlank()) {
            throw InvalidJsonException("name is null or blank")
        }
        if (active == null) {
            throw InvalidJsonException("isActive is null")
        }
        if (type.isNullOrBlank()) {
            throw InvalidJsonException("type is null or blank")
        }
        if (storageType.isNullOrBlank()) {
            throw InvalidJsonException("storageType is null or blank")
        }
        if (data == null) {
            throw InvalidJsonException("data is null")
        }
    }

    /**
     * id, active and initialBonus are not copied to the entity. data and value are passed on as
     * the untyped objects the parser produced, and the entity is marked as synced.
     */
    fun convertToDbEntity(gameId: String, userJid: String): Pursuits {
        return Pursuits().also { pursuitEntity ->
            pursuitEntity.setGameId(gameId)
            pursuitEntity.setUserJid(userJid)
            pursuitEntity.setName(name)
            pursuitEntity.setDisplayName(displayName)
            pursuitEntity.setType(type)
            pursuitEntity.setStorageType(storageType)
            pursuitEntity.setData(data)
            pursuitEntity.setValue(value)
            pursuitEntity.setSynced(true)
        }
    }

    /**
     * data and value are compared with their own equals, so parsed maps or lists match by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pursuit) return false
        return id           == other.id
            && name         == other.name
            && active       == other.active
            && displayName  == other.displayName
            && type         == other.type
            && storageType  == other.storageType
            && data         == other.data
            && initialBonus == other.initialBonus
            && value        == other.value
    }

    /**
     * Combines the same nine properties as equals using multiplier 31, with null counting as 0.
     * Example: with every nullable property null and initialBonus 5, the result is 5 after the
     * initialBonus step and 31 * 5 = 155 after the value step.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (storageType?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + initialBonus
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Pursuit(id=$id, name=$name, active=$active, displayName=$displayName, type=$type, storageType=$storageType, data=$data, initialBonus=$initialBonus, value=$value)"
    }

}
