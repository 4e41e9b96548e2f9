/*
 * Copies each entry of the game's JSON key-value store into the game prefs database once, starting
 * from the constructor. Each key and its string value become an entity that is upserted on the DB
 * thread executor. Only after every key has gone through is the store cleared and the
 * "migrated_to_db" flag written. Errors are only logged, so the flag stays unset and a later
 * construction retries.
 */
package games.kapow.jsbridge

import games.kapow.db_stores.GamePrefsStore
import games.kapow.electra.models.RoomManager
import games.kapow.kvstore.KVStoreManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class GamePrefsMigrationHelper(
    kvStoreManager: KVStoreManager,
    roomManager: RoomManager,
    gamePrefsStore: GamePrefsStore
) {

    private val gameKvStore = kvStoreManager.getJsonStore(roomManager.game.id)

    init {
        migratePrefsToDb(roomManager, gamePrefsStore) // Migrate Game prefs from KV Store to DB.
    }

    private fun migratePrefsToDb(roomManager: RoomManager, gamePrefsStore: GamePrefsStore) {
        if (!gameKvStore.getBoolean("migrated_to_db")) {
            Observable.fromIterable(gameKvStore.keySet)
                .doOnComplete {
                    // Clearing comes before the flag is written, so the flag is the only entry
                    // left and the check above skips the migration next time.
                    gameKvStore.clearAll()
                    gameKvStore.putBoolean("migrated_to_db", true) }
                .map { key ->
                    GamePrefsStore
                        .getGamePrefEntity(
                            roomManager.game,
                            key,
                            gameKvStore.getString(key)
                        )
                }
                .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                .subscribe(
                    { iGamePrefs -> gamePrefsStore.insertOrUpdateGamePref(iGamePrefs) },
                    { throwable -> logger.error(throwable) }
                )
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(GamePrefsMigrationHelper::class.java.name)
    }
}
