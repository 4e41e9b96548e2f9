/*
 * Stores per-game preferences keyed by game and key: build an entity with getGamePrefEntity, save
 * it with insertOrUpdateGamePref, and read it back through getGamePref.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.GamePrefs
import games.kapow.db_stores.entities.IGamePrefs
import games.kapow.db_stores.entities.IGames

import io.reactivex.Single
import io.requery.proxy.CompositeKey

class GamePrefsStore(dbStore: DbStore) {
    private val data = dbStore.data

    fun insertOrUpdateGamePref(gamePref: IGamePrefs)
    {
        // The blocking view makes this upsert finish on the calling thread before it returns.
        data.toBlocking()
                .upsert(gamePref)
    }

    fun getGamePref(game: IGames, key: String): Single<IGamePrefs> {
        // GAME and KEY together form the lookup key, so both are required.
        val compositeKey = CompositeKey(mutableMapOf(GamePrefs.GAME.to(game), GamePrefs.KEY.to(key)))
        val gamePref = data.findByKey(IGamePrefs::class, compositeKey)
        return gamePref.toSingle()
    }

    companion object {
        @JvmStatic
        fun getGamePrefEntity(game: IGames, key: String, value: String?): IGamePrefs {
            return GamePrefs().apply{
               setGame(game)
               setKey(key)
               setValue(value)
            }
        }
    }
}
