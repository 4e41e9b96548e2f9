/*
 * Game category row keyed by categoryId, with a name and an optional ordering position.
 */
package games.kapow.db_stores.entities

import io.requery.Entity
import io.requery.Key

@Entity
interface IGameCategories {
    @get:Key
    val categoryId: String
    val name: String
    val position: Int?
}
