/*
 * Holds one result: a creation time, a rank, a tournament id, an optional score and the Leader
 * records it beat. When the JSON omits them, createdAt and rank default to -1, score to null and
 * the list to empty.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
data class Winning constructor(
        @field:JsonField var createdAt: Long = -1,
        @field:JsonField var rank: Int = -1,
        @field:JsonField var tournamentId: String? = null,
        @field:JsonField var score: Int? = null,
        @field:JsonField var beatenStandings: MutableList<Leader> = mutableListOf()
) : OMSResponsePayload()
