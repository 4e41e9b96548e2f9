/*
 * Phone number of an invited contact, split into country code and national number, with empty
 * defaults.
 */
package games.kapow.electra.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class InvitedContact(
        @JsonField var countryCode: String = "",
        @JsonField var nationalNumber: String = ""
)
