/*
 * Room preference entity whose single column, value, is its key, so each value is stored once.
 */
package games.kapow.db_stores.entities

import io.requery.Entity
import io.requery.Key

@Entity
interface IRoomPrefs {
    @get:Key
    val value: String
}
