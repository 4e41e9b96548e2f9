/*
 * Game room entity keyed by roomJid and linked by foreign keys to its game and its creator
 * profile, with lists of invited contacts and players. Its lock, delete and end flags, its
 * timestamps and the non-null nextPlayerJid have columns that default to 0. isLocked, hasGameEnded
 * and nextPlayerJid are declared var and can be changed in place.
 */
package games.kapow.db_stores.entities

import games.kapow.db_stores.models.MatchType
import io.requery.Column
import io.requery.Entity
import io.requery.ForeignKey
import io.requery.Key

@Entity
interface IRooms {
    @get:Key
    val roomJid: String

    @get:ForeignKey
    val game: IGames
    val matchType: MatchType

    @get:ForeignKey
    val creator: IProfiles
    val invitedContacts: List<IInvitedContacts>
    val players: List<IPlayers>

    @get:Column(value = "0")
    var isLocked: Boolean

    @get:Column(value = "0")
    val isDeleted: Boolean

    @get:Column(value = "0")
    val lastModified: Long

    @get:Column(value = "0")
    val lastSeen: Long
    val isSoloRoom: Boolean

    @get:Column(value = "0")
    var hasGameEnded: Boolean

    @get:Column(value = "0")
    var nextPlayerJid: String
    val isRematch: Boolean

    companion object
}
