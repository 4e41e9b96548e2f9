/*
 * Reads and writes profiles by jid, and reads skip rows flagged dirty.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IProfiles

import io.reactivex.Single
import io.requery.kotlin.eq

class ProfileStore(dbStore: DbStore) {
    private val data = dbStore.data

    fun getProfileByJid(jid: String): Single<IProfiles> {
        // singleOrError fails the Single if no clean profile matches, or if several do.
        return data.select(IProfiles::class).where (IProfiles::jid.eq(jid) and IProfiles::isDirty.eq(false)).get().observable().singleOrError()
    }

    fun insertOrUpdateProfile(profile: IProfiles) {
        data.toBlocking().withTransaction {
            val existingProfile = select(IProfiles::class).where(IProfiles::jid.eq(profile.jid)).get().firstOrNull()
            // A dirty profile is saved only when no row with its jid exists.
            if(existingProfile == null || !profile.isDirty) {
                upsert(profile)
            }
        }
    }
}
