/*
 * Winnings row keyed jointly by tournament and rank, so each rank in a tournament has one score
 * entry.
 */
package games.kapow.db_stores.entities

import io.requery.Entity
import io.requery.ForeignKey
import io.requery.Key

@Entity
interface IWinnings {
    @get:Key
    @get:ForeignKey
    val tournament: ITournaments

    @get:Key
    val rank: Int
    val score: Int
    val createdAt: Long
}
