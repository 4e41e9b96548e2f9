/*
 * Ties the leaderboard client to one player's guid and keeps the local board store in step with
 * the server. Board fetches are written to the database before subscribers receive the result.
 * Standings fetches pass straight through, with each Filter sent as its enum name.
 */
package games.kapow.kratos

import games.kapow.db_stores.BoardStore
import games.kapow.db_stores.entities.Boards
import games.kapow.db_stores.entities.IBoards
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.models.Board
import games.kapow.kratos.models.Filter
import games.kapow.kratos.models.responses.GetStandingsResponse
import games.kapow.kratos.models.responses.Standing

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import to.talk.utils.threading.ExecutorUtils

class KratosService(private val guid: String, private val kratosClient: KratosClient, private val boardStore: BoardStore){

    fun fetchBoardsInfoAndUpdateDb(game: IGames): Single<List<Board>> {
        // observeOn moves the store update and all downstream handling onto the DB executor.
        // doOnSuccess runs before the list is emitted, and if the update throws, the Single ends
        // in an error.
        return kratosClient.getBoardsInfoFragmented(guid, game.id)
            .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .doOnSuccess { boards -> boardStore.updateGameBoards(boards.map { getBoardEntity(game, it) }, game.id)}
    }

    fun fetchStandings(gameId: String, boardId: String, filter: Filter, startIndex: Int, count: Int): Single<GetStandingsResponse> {
        return kratosClient.getStandings(guid, gameId, boardId, filter.name, startIndex, count)
    }

    fun fetchStandingsOfPlayer(gameId: String, boardId: String, playerJid: String, filter: Filter): Single<Standing> {
        return kratosClient.getStandingsOfPlayer(guid, gameId, boardId, playerJid, filter.name)
    }

    companion object {
        /**
         * Wraps a server Board in a new Boards entity that is keyed by the board's id and linked
         * to the given game.
         */
        private fun getBoardEntity(gameEntity: IGames, board: Board): IBoards {
            val entity = Boards()
            entity.setBoardId(board.boardId)
            entity.setBoard(board)
            entity.setGame(gameEntity)
            return entity
        }
    }
}
