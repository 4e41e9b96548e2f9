/*
 * Chat message row keyed by serverId, with a nullable sender JID, a required recipient and an
 * optional dataType.
 */
package games.kapow.db_stores.entities

import io.requery.Entity
import io.requery.Key

@Entity
interface IMessages {
    @get:Key
    val serverId: String
    val fromJid: String?
    val toJid: String
    val text: String
    val timestamp: Long
    val type: String
    val dataType: String?

    companion object
}
