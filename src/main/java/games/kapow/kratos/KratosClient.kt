/*
 * A thin client that wraps each leaderboard query in a request object, sends it through
 * OlympusRequestService and returns the reply as a Single. Each call passes along the guid and
 * game id the caller gives. Only the board-info call reshapes its reply, by taking the board list
 * out of its sentinel wrapper.
 */
package games.kapow.kratos

import games.kapow.config_module.AppConfig
import games.kapow.db_stores.models.Board
import games.kapow.kratos.models.responses.BoardInfosSentinel
import games.kapow.kratos.models.responses.GetStandingsResponse
import games.kapow.kratos.models.responses.Standing
import games.kapow.kratos.requests.GetBoardInfoFragmented
import games.kapow.kratos.requests.GetStandingOfPlayer
import games.kapow.kratos.requests.GetStandings
import games.kapow.stream.OlympusRequestService

import io.reactivex.Single

class KratosClient(private val olympusRequestService: OlympusRequestService) {

    fun getBoardsInfoFragmented(guid: String, gameId: String): Single<List<Board>> {
        return olympusRequestService.sendRequest<BoardInfosSentinel>(GetBoardInfoFragmented(guid, gameId))
            .map { boardInfosSentinel -> boardInfosSentinel.boards }
    }

    fun getStandings(guid: String, gameId: String, boardId: String, filter: String, startIndex: Int, count: Int): Single<GetStandingsResponse> {
        return olympusRequestService.sendRequest<GetStandingsResponse>(GetStandings(guid, gameId, boardId, filter, startIndex, count))
    }

    /**
     * Unlike getStandings, this call accepts a null filter and passes it on unchanged.
     */
    fun getStandingsOfPlayer(guid: String, gameId: String, boardId: String, playerJid: String, filter: String?): Single<Standing> {
        return olympusRequestService.sendRequest<Standing>(GetStandingOfPlayer(guid, gameId, boardId, playerJid, filter))
    }

    companion object {
        /**
         * Built once, when the companion object loads, by joining two config strings with no
         * separator between them.
         */
        val DOMAIN = AppConfig.getS("door.kratos.prefix") + AppConfig.getS("app.domain")
    }
}
