/*
 * Holds one ranking entry as a LoganSquare JSON object: player, rank, index and score. The
 * secondary constructor builds it from a Standing.
 */
package games.kapow.jsbridge.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.electra.models.responses.Player
import games.kapow.kratos.models.responses.Standing

@JsonObject
data class StandingInfo(
    @JsonField var player: PlayerInfo = PlayerInfo(),
    @JsonField var rank: Int = 0,
    @JsonField var index: Int = 0,
    @JsonField var score: Int = 0
) {
    /**
     * Every Standing field read here except the names must be non-null, or the !! throws. A null
     * first or last name appears as the text "null". The affiliation is always the lowercased
     * UNKNOWN name.
     */
    constructor(standing: Standing) : this() {
        val fullName = "${standing.firstName} ${standing.lastName}"
        val playerInfo = PlayerInfo(
            fullName,
            standing.userJid!!,
            standing.imageUri!!,
            Player.Affiliation.UNKNOWN.name.toLowerCase(),
            standing.countryCode!!
        )
        val rank = standing.rank!!
        val index = standing.rankIndex!!
        val score = standing.score!!

        this.player = playerInfo
        this.rank = rank
        this.index = index
        this.score = score
    }
}
