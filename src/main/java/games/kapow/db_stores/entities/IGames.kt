/*
 * requery entity for one game, keyed by id, that pairs the remote gameUrl and version data with a
 * local copy (localUrl, localVersion) that may be null. Only localUrl, localVersion and
 * lastModifiedTimestamp are declared var, so these are the fields updated in place. The
 * lastModifiedTimestamp column defaults to 0.
 */
package games.kapow.db_stores.entities

import games.kapow.db_stores.models.CategoryInfo
import games.kapow.db_stores.models.GlobalConstants
import games.kapow.db_stores.models.ReleaseStatus
import io.requery.Column
import io.requery.Entity
import io.requery.Key

@Entity
interface IGames {
    @get:Key
    val id: String
    val name: String
    val version: String
    val currentVersion: String
    val gameUrl: String
    var localUrl: String?
    var localVersion: String?
    val jsBridgeVersion: String
    val boards: List<IBoards>
    val iconUrl: String
    val globalConstants: GlobalConstants
    val releaseStatus: ReleaseStatus
    val categoryInfo: CategoryInfo

    val isUserRegistered: Boolean

    @get:Column(value = "0")
    var lastModifiedTimestamp: Long

    companion object
}
