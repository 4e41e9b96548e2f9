/*
 * Moves one room's preferences once from its JSON key-value store, keyed by the room's JID, into
 * the room prefs database, starting from the constructor. Each key and its string value become an
 * entity that is upserted on the DB thread executor. Completion clears the store and sets
 * "migrated_to_db". Errors are only logged, so the flag stays unset and a later construction
 * retries.
 */
package games.kapow.jsbridge

import games.kapow.db_stores.RoomPrefsStore
import games.kapow.db_stores.entities.IRooms
import games.kapow.electra.models.RoomManager
import games.kapow.kvstore.JsonKVStore
import games.kapow.kvstore.KVStoreManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class RoomPrefsMigrationHelper(
    kvStoreManager: KVStoreManager,
    roomPrefsStore: RoomPrefsStore,
    roomManager: RoomManager
) {

    init {
        // With no room, no store is opened and nothing is migrated.
        roomManager.room?.let { room ->
            val roomKvStore = kvStoreManager.getJsonStore(room.roomJid)
            migratePrefsToDb(room, roomKvStore, roomPrefsStore)
        }
    }

    private fun migratePrefsToDb(
        room: IRooms,
        roomKvStore: JsonKVStore,
        roomPrefsStore: RoomPrefsStore
    ) {
        if (!roomKvStore.getBoolean("migrated_to_db")) {
            // The key set is read here on the constructing thread; only the emission, mapping and
            // inserts run on the DB executor.
            Observable.fromIterable(roomKvStore.keySet)
                .doOnComplete {
                    roomKvStore.clearAll()
                    roomKvStore.putBoolean("migrated_to_db", true)
                }
                .map { key ->
                    RoomPrefsStore.getRoomPrefEntity(
                        room,
                        key,
                        roomKvStore.getString(key)
                    )
                }
                .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                .subscribe(
                    { iRoomPrefs -> roomPrefsStore.insertOrUpdateRoomPref(iRoomPrefs) },
                    { throwable -> logger.error(throwable) }
                )
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(RoomPrefsMigrationHelper::class.java.name)
    }
}
