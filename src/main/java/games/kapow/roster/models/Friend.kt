/*
 * Model of one friend entry parsed from JSON. After parsing, validateResponse requires jid, name,
 * imageUri and facebookId to be present. convertToDbEntity then copies the fields into a Friends
 * entity that wraps a Profiles record.
 */
package games.kapow.roster.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.db_stores.entities.Friends
import games.kapow.db_stores.entities.Profiles
import games.kapow.db_stores.models.Gender
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class Friend(
        @JsonField var jid: String? = null,
        @JsonField var name: Name? = null,
        @JsonField var imageUri: String? = null,
        @JsonField var facebookId: String? = null,
        @JsonField var mobile: String? = null,
        @JsonField(typeConverter = Gender.TypeConverter::class) var gender: Gender = Gender.OTHER
) : OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        // Blank strings such as "   " fail the same way null does. mobile and gender are never
        // checked.
        if (jid.isNullOrBlank()) {
            throw InvalidJsonException("guid is null or blank")
        }
        if (name == null) {
            throw InvalidJsonException("name is null")
        }
        if (imageUri.isNullOrBlank()) {
            throw InvalidJsonException("imageUri is null or blank")
        }
        if (facebookId.isNullOrBlank()) {
            throw InvalidJsonException("facebookId is null or blank")
        }
    }

    /**
     * Relies on validateResponse having passed, since name!! throws NullPointerException when name
     * is null. lastName may still be null and is copied as it is.
     */
    fun convertToDbEntity(): Friends {
        val friend = Friends()
        friend.setProfile(Profiles().apply {
            setJid(this@Friend.jid)
            setFirstName(this@Friend.name!!.firstName)
            setLastName(this@Friend.name!!.lastName)
            setImageUri(this@Friend.imageUri)
            facebookId = this@Friend.facebookId
            mobile = this@Friend.mobile
            setGender(this@Friend.gender)
        })

        return friend
    }
}
