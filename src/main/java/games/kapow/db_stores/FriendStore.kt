/*
 * Reads and writes friend rows through the shared requery store. Writes are blocking upserts or
 * updates. Reads join each friend to its profile and sort by name.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.Friends
import games.kapow.db_stores.entities.IFriends
import games.kapow.db_stores.entities.IProfiles
import games.kapow.db_stores.entities.Profiles
import io.requery.kotlin.asc
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.reactivex.ReactiveResult

class FriendStore(dbStore: DbStore) {

    private val data: KotlinReactiveEntityStore<Any> = dbStore.data

    fun insertOrUpdateFriends(friends: List<IFriends>) {
        // Rows whose key already exists are updated and the others are inserted, so the same list
        // can be written again without duplicates.
        data.toBlocking().upsert<IFriends>(friends)
    }

    fun updateLastSeenTimestamp(jid: String, lastSeenTimestamp: Long) {
        // Sets the timestamp on the friend row whose profile id equals jid. The update touches no
        // rows if there is no such friend.
        data.toBlocking().update<IFriends>(IFriends::class)
                .set(Friends.LAST_SEEN_TIMESTAMP, lastSeenTimestamp)
                .where(Friends.PROFILE_ID.eq(jid))
                .get()
                .value()
    }

    fun getAllFriends(): ReactiveResult<IFriends> {
        // An inner join, so friends that have no matching profile are left out. Rows are sorted by
        // first name, then by last name, ascending.
        return data.select(IFriends::class)
                .join(IProfiles::class).on(Friends.PROFILE_ID.eq(Profiles.JID))
                .orderBy(IProfiles::firstName.asc(), IProfiles::lastName.asc())
                .get()
    }
}
