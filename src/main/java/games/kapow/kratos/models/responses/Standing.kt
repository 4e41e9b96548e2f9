/*
 * Holds one user's leaderboard entry as a JSON-mapped response payload: id, score, image, names,
 * country, rank and rank index. After parsing, validateResponse rejects an entry that lacks an id,
 * first name, score, rank or rank index. equals and hashCode both cover all eight fields, so two
 * entries are equal only when every field matches.
 */
package games.kapow.kratos.models.responses

import android.text.TextUtils

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * A user's score and rank.
 */
@JsonObject
open class Standing(
    @JsonField var userJid: String? = null,
    @JsonField var score: Int? = null,
    @JsonField var imageUri: String? = null,
    @JsonField var firstName: String? = null,
    @JsonField var lastName: String? = null,
    @JsonField var countryCode: String? = null,
    @JsonField var rank: Int? = null,
    @JsonField var rankIndex: Int? = null
) : OMSResponsePayload() {

    /**
     * The annotation marks this to run once parsing completes. The mapper's parse also calls it
     * directly, so a bad entry surfaces as InvalidJsonException rather than as a half-filled
     * object.
     */
    @OnJsonParseComplete @Throws(InvalidJsonException::class)
    open override fun validateResponse() {
        if (TextUtils.isEmpty(userJid)) throw InvalidJsonException("userJid is empty or null")
        // Only firstName is required; lastName, imageUri and countryCode may stay null.
        if (TextUtils.isEmpty(firstName)) throw InvalidJsonException("name is empty or null")
        if (score == null) throw InvalidJsonException("score is null")
        if (rank == null) throw InvalidJsonException("rank is null")
        if (rankIndex == null) throw InvalidJsonException("rankIndex is null")
    }

    /**
     * Every field is compared, so two entries for the same user with different scores are not
     * equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Standing -> false
        userJid != other.userJid -> false
        score != other.score -> false
        imageUri != other.imageUri -> false
        firstName != other.firstName -> false
        lastName != other.lastName -> false
        countryCode != other.countryCode -> false
        rank != other.rank -> false
        rankIndex != other.rankIndex -> false
        else -> true
    }

    /**
     * Each field is folded in with the usual 31 multiplier, and a null field counts as 0. For
     * example, with only score = 5 set, the result is 5 × 31^6, with Int overflow wrapping
     * silently.
     */
    override fun hashCode(): Int {
        var result = userJid?.hashCode() ?: 0
        result = 31 * result + (score ?: 0)
        result = 31 * result + (imageUri?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (rank ?: 0)
        result = 31 * result + (rankIndex ?: 0)
        return result
    }
}
