/*
 * Stores game boards through the shared requery store. Updating a game replaces its whole board
 * set in one blocking transaction. Every board row with the game's id is deleted first, then the
 * given boards are upserted.
 */
package games.kapow.db_stores

import games.kapow.db_stores.entities.Boards
import games.kapow.db_stores.entities.IBoards
import io.requery.reactivex.KotlinReactiveEntityStore
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class BoardStore(dbStore: DbStore) {

    private val data: KotlinReactiveEntityStore<Any> = dbStore.data

    fun updateGameBoards(boards: List<IBoards>, gameId: String) {
        // Doing the delete and the upsert in one transaction means readers never see the game with
        // no boards, and boards missing from the new list are removed.
        data.toBlocking().withTransaction {
            deleteAllBoardsForGame(gameId)
            insertOrUpdateBoards(boards)
        }
    }

    private fun insertOrUpdateBoards(boards: List<IBoards>) {
        data.toBlocking().upsert<IBoards>(boards)
        logger.debug("[Upserted]: $boards")
    }

    private fun deleteAllBoardsForGame(gameId: String) {
            // get().value() runs the delete right away and blocks until it ends.
            data.delete<IBoards>(IBoards::class).apply {
                where(Boards.GAME_ID.eq(gameId)).get().value()
            }

    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(BoardStore::class.java.simpleName)
    }
}
