/*
 * Wraps a requery reactive entity store for game and category records. Write methods block until
 * the database work finishes, while the queries return lazy ReactiveResult or Single values that
 * run when the caller consumes them. updateGamesList replaces the category list and refreshes
 * games in one transaction.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.Games
import games.kapow.db_stores.entities.IGameCategories
import games.kapow.db_stores.entities.IGames
import io.reactivex.Single
import io.requery.kotlin.asc
import io.requery.kotlin.eq
import io.requery.kotlin.lower
import io.requery.kotlin.notIn
import io.requery.kotlin.notNull
import io.requery.reactivex.KotlinReactiveEntityStore
import io.requery.reactivex.ReactiveResult

class GameStore(dbStore: DbStore) {
    private val data: KotlinReactiveEntityStore<Any> = dbStore.data

    /**
     * Upsert inserts the row or overwrites the one with the same key, blocking the calling thread.
     */
    fun insertOrUpdateGame(game: IGames) {
        data.toBlocking().upsert(game)
    }

    /**
     * Rows whose position is null are dropped, and the rest come back lowest position first.
     */
    fun getCategoriesSortedByPriority(): ReactiveResult<IGameCategories> {
        return data.select(IGameCategories::class)
                .where(IGameCategories::position.notNull())
                .orderBy(IGameCategories::position.asc())
                .get()
    }

    fun getGameWithGameId(gameId: String): Single<IGames> {
        return data.findByKey(IGames::class, gameId).toSingle()
    }

    /**
     * Only registered games are returned, sorted by lower-cased name so the ordering ignores case.
     */
    fun getAllGames(): ReactiveResult<Games> {
        return data.select(Games::class)
                .where(IGames::isUserRegistered.eq(true))
                .orderBy(IGames::name.lower())
                .get()
    }

    /**
     * Only the three local zip columns change, and value() runs the update immediately.
     */
    fun updateLocalZipDetails(game: IGames) {
        data.update<IGames>(IGames::class)
                .set(Games.LOCAL_URL, game.localUrl)
                .set(Games.LOCAL_VERSION, game.localVersion)
                .set(Games.LAST_MODIFIED_TIMESTAMP, game.lastModifiedTimestamp)
                .where(IGames::id.eq(game.id))
                .get().value()
    }

    /**
     * Deleting every category before the upsert removes categories that are absent from the new
     * list, and all four steps commit or roll back together.
     */
    fun updateGamesList(categories: List<IGameCategories>, updatedGames: List<IGames>, gameIds: List<String>) {
        data.toBlocking().withTransaction {
            delete<IGameCategories>(IGameCategories::class).get().value()
            upsert<IGameCategories>(categories)
            upsert<IGames>(updatedGames)

            // Games missing from gameIds are marked as not registered
            update<IGames>(IGames::class).set(Games.USER_REGISTERED, false)
                    .where(IGames::id.notIn(gameIds)).get().value()
        }
    }

    companion object {}
}
