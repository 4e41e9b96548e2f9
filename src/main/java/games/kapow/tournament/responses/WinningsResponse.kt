package games.kapow.tournament.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.db_stores.models.Winning
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * The user's winnings, one per tournament placed in. A reply without a winnings array gives an
 * empty list.
 */
@JsonObject
data class WinningsResponse(
        @JsonField var winnings: List<Winning> = ArrayList()
) : OMSResponsePayload()
