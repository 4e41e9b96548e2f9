/*
 * Holds a tournament id and an OS type on top of the base OMSPayload fields; both default to null.
 */
package games.kapow.tournament.requests.payload

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.olympus_commons.oms.OMSPayload

@JsonObject
data class TournamentPayload(@JsonField var tournamentId: String? = null,
                             @JsonField var osType: String? = null): OMSPayload()
