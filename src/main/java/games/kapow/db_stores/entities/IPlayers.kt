/*
 * Room player row keyed by the player's profile foreign key, with a nullable affiliation.
 */
package games.kapow.db_stores.entities

import io.requery.Entity
import io.requery.ForeignKey
import io.requery.Key

@Entity
interface IPlayers {
    @get:Key
    @get:ForeignKey
    val playerProfile: IProfiles
    val affiliation: String?
}
