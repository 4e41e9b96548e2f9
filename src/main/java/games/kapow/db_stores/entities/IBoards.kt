/*
 * Persistent row for one Board model, keyed by boardId and placed in the separate "temporary"
 * requery model.
 */
package games.kapow.db_stores.entities

import games.kapow.db_stores.models.Board
import io.requery.Entity
import io.requery.Key

@Entity(model = "temporary")
interface IBoards {
    @get:Key
    val boardId: String
    val board: Board
}
