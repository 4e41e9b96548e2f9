/*
 * Friend row keyed by its profile foreign key, so each profile has at most one row; the
 * lastSeenTimestamp column defaults to 0.
 */
package games.kapow.db_stores.entities

import io.requery.Column
import io.requery.Entity
import io.requery.ForeignKey
import io.requery.Key

@Entity
interface IFriends {
    @get:Key
    @get:ForeignKey
    val profile: IProfiles
    @get:Column(value = "0")
    val lastSeenTimestamp: Long

    companion object
}
