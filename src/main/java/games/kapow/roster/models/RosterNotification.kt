package games.kapow.roster.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * Only the nested eventType is required. A push missing payloads, rosterNotification or eventType
 * fails the whole parse.
 */
@JsonObject // Allows this to be converted from json using LoganSquare
data class RosterNotification(
    @JsonField
    var payloads: Payload? = null
) : OMSResponsePayload() {

    @JsonObject
    data class Payload(
        @JsonField(name = ["olympus.roster.response.RosterNotification"])
        var rosterNotification: RosterNotification? = null
    ) {
        // Named like the outer class so that LoganSquare finds its mapper by class name
        @JsonObject
        data class RosterNotification(
            @JsonField
            var eventType: EventType? = null
        )
    }

    /**
     * Runs once every field has been filled. Throwing InvalidJsonException here rejects the push
     * instead of returning a half-empty object.
     */
    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (payloads?.rosterNotification?.eventType == null)
            throw InvalidJsonException("Ignoring push for Roster. EventType is null")
    }

}
