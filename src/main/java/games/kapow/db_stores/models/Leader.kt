/*
 * Holds a record of an id, a score, first and last names, a country code and an image URI that
 * LoganSquare reads from JSON, and rejects the record after parsing when a required text field is
 * absent.
 */
package games.kapow.db_stores.models

import android.text.TextUtils

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class Leader(
        @field:JsonField var jid: String? = null,
        @field:JsonField var score: Int = 0,
        @field:JsonField var firstName: String? = null,
        @field:JsonField var lastName: String? = null,
        @field:JsonField var countryCode: String? = null,
        @field:JsonField var imageUri: String? = null
) : OMSResponsePayload() {
    /**
     * Marked for LoganSquare's parse-complete hook, and the mapper in this package also calls it
     * at the end of parse. It throws on the first failing field in the order jid, firstName,
     * countryCode, imageUri. lastName and score are never checked.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        // TextUtils.isEmpty is true for both null and "", so a field sent as an empty string fails
        // just like a missing one.
        if (TextUtils.isEmpty(jid))
            throw InvalidJsonException("jid is null or empty")
        if (TextUtils.isEmpty(firstName))
            throw InvalidJsonException("firstName is null or empty")
        if (TextUtils.isEmpty(countryCode))
            throw InvalidJsonException("countryCode is null or empty")
        if (TextUtils.isEmpty(imageUri))
            throw InvalidJsonException("imageUri is null or empty")
    }
}
