/*
 * Person's name parsed from JSON. validateResponse requires a non-blank firstName, while lastName
 * may stay null.
 */
package games.kapow.roster.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class Name(
        @JsonField var firstName: String? = null,
        @JsonField var lastName: String? = null
) : OMSResponsePayload() {

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        // Whitespace-only text fails the same way as a missing value.
        if (firstName.isNullOrBlank()) {
            throw InvalidJsonException("firstName is null or blank")
        }
    }

}
