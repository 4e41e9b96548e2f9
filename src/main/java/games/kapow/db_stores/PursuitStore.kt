/*
 * Reads and writes pursuit rows through the reactive requery data store taken from DbStore.
 * Lookups filter by game id and name, or by the synced flag and user jid. Writes keep a sync flag:
 * update stores a new value and clears SYNCED, so the row shows up in getAllUnsyncedPursuits until
 * markPursuitAsSynced sets it again.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.IPursuits
import games.kapow.db_stores.entities.Pursuits
import io.reactivex.Single
import io.requery.kotlin.eq
import io.requery.reactivex.ReactiveResult

class PursuitStore(dbStore: DbStore) {
    private val data = dbStore.data

    fun getAll(gameId: String): ReactiveResult<IPursuits> {
        return data.select(IPursuits::class)
                .where(IPursuits::gameId eq gameId)
                .get()
    }

    // Upserts the active pursuits and deletes the inactive ones in one transaction
    fun updateItems(activePursuits: List<IPursuits>, inactivePursuits: List<IPursuits>) {
        // toBlocking runs the transaction on the calling thread. Upsert runs before delete, so a
        // pursuit in both lists ends up deleted.
        data.toBlocking().withTransaction {
            upsert<IPursuits>(activePursuits)
            delete<IPursuits>(inactivePursuits)
        }
    }

    fun markPursuitAsSynced(gameId: String, name: String) {
        // value() blocks until the update finishes; a pair with no matching row changes nothing.
        data.update<IPursuits>(IPursuits::class)
                .set(Pursuits.SYNCED, true)
                .where(IPursuits::gameId eq gameId and (IPursuits::name eq name))
                .get()
                .value()
    }

    fun getAllUnsyncedPursuits(userJid: String): ReactiveResult<IPursuits> {
        return data.select(IPursuits::class)
                .where(IPursuits::isSynced eq false and (IPursuits::userJid eq userJid))
                .get()
    }

    fun get(gameId: String, name: String): ReactiveResult<IPursuits> {
        return data.select(IPursuits::class)
                .where(IPursuits::gameId eq gameId and (IPursuits::name eq name))
                .get()
    }

    /**
     * The Single emits the count of changed rows, 0 when no pursuit matches both keys.
     */
    fun update(gameId: String, name: String, value: Any): Single<Int> = data
            .update<IPursuits>(IPursuits::class)
            .set(Pursuits.VALUE, value)
            .set(Pursuits.SYNCED, false)
            .where(Pursuits.GAME_ID.eq(gameId).and(Pursuits.NAME.eq(name)))
            .get()
            .single()
}
