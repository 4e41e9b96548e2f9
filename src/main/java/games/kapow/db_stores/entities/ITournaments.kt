/*
 * Tournament entity in the "temporary" requery model, keyed by tournamentId and linked to its game
 * by a foreign key. It holds start, end and duration values, prize, status, theme and release
 * models, and a one-to-many list of ILeaders rows whose tournament foreign key points back to this
 * entity. Every property is declared val.
 */
package games.kapow.db_stores.entities

import games.kapow.db_stores.models.Tournament
import io.requery.Entity
import io.requery.ForeignKey
import io.requery.Key
import io.requery.OneToMany

@Entity(model = "temporary")
interface ITournaments {
    @get:Key
    val tournamentId: String
    val categoryId: String
    val groupId: String
    val tournamentName: String
    val startTime: Long
    val endTime: Long
    val duration: Long
    val winnings: Tournament.Winnings
    val winnerCount: Int
    val gameType: Tournament.GameType
    val status: Tournament.Status
    val theme: Tournament.Theme

    @get:ForeignKey
    val game: IGames

    val attributes: Tournament.Attributes
    val description: Map<String, String>
    val iconUrl: String
    val weight: Double
    val releaseStatus: Tournament.ReleaseStatus
    val leaderboardFinalized: Boolean
    val isSubscribed: Boolean
    val isNotificationScheduled: Boolean

    @get:OneToMany
    val leaders: List<ILeaders>

    companion object
}
