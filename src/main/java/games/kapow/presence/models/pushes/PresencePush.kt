/*
 * A presence push is modelled as three nested classes: PresencePush holds a Payload, whose
 * notification sits under a JSON key spelled as a dotted class path and carries the list of
 * PresenceResponse entries. Parsing is accepted only when that list is present.
 */
package games.kapow.presence.models.pushes

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.presence.models.responses.PresenceResponse

@JsonObject
data class PresencePush(@JsonField var payloads: Payload? = null) {

    @JsonObject
    data class Payload(
        @JsonField(name = ["olympus.presence.server.database.model.notifications.PresenceNotification"]) var presenceNotification: PresenceNotification? = null
    ) {

        @JsonObject
        data class PresenceNotification(@JsonField var friendsPresence: List<PresenceResponse>? = null)

    }

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    fun validateResponse() {
        // Any null link in the chain throws, but an empty list passes.
        if (payloads?.presenceNotification?.friendsPresence == null) {
            throw InvalidJsonException("Ignoring push for Presence. friendsPresence is null")
        }
    }
}
