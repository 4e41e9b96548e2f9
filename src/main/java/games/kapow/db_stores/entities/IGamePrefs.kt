/*
 * Game preference entity whose only column, value, is also its key, so each value is stored once.
 */
package games.kapow.db_stores.entities

import io.requery.Entity
import io.requery.Key

@Entity
interface IGamePrefs {
    @get:Key
    val value: String
}
