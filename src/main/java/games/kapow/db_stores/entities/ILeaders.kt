/*
 * Leaderboard entry keyed jointly by tournament and profile, which gives one row per profile per
 * tournament; rank and score are nullable.
 */
package games.kapow.db_stores.entities

import io.requery.Entity
import io.requery.ForeignKey
import io.requery.Key

@Entity
interface ILeaders {
    @get:Key
    @get:ForeignKey
    val tournament: ITournaments

    @get:Key
    @get:ForeignKey
    val profile: IProfiles
    val rank: Int?
    val score: Int?

    companion object
}
