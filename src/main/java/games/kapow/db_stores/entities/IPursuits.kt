/*
 * Pursuit row keyed by name alone, so userJid and gameId do not distinguish rows; value and data
 * are untyped, and isSynced defaults to 0.
 */
package games.kapow.db_stores.entities

import io.requery.Column
import io.requery.Entity
import io.requery.Key

@Entity
interface IPursuits {
    val userJid: String
    val gameId: String

    @get:Key
    val name: String

    val type: String
    val displayName: String
    val value: Any?
    val data: Any?
    val storageType: String

    @get:Column(value = "0")
    val isSynced: Boolean
}
