/*
 * Requests a game's board information, which arrives as a series of Board fragments followed by
 * one BoardInfosSentinel. Each fragment is buffered in boards. When the sentinel arrives, its
 * fragment count is checked against the buffer and the buffered boards are copied into it. Payload
 * carries the gameId, and the request is addressed to the bare JID built from guid and
 * KratosClient.DOMAIN.
 */
package games.kapow.kratos.requests

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import games.kapow.db_stores.models.Board
import games.kapow.kratos.KratosClient
import games.kapow.kratos.models.responses.BoardInfosSentinel
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.olympus_commons.oms.OMSFragmentedRequest
import games.kapow.olympus_commons.oms.OMSPayload

class GetBoardInfoFragmented(
    guid: String,
    private val gameId: String
) : OMSFragmentedRequest<GetBoardInfoFragmented.Payload, Board, BoardInfosSentinel>(
    Board::class.java,
    BoardInfosSentinel::class.java,
    "getBoardInfosFragmented"
) {
    companion object

    private val target = Jid(guid, KratosClient.DOMAIN, null)
    /**
     * Fragments accumulate here in arrival order. The list is never cleared, so it holds the
     * fragments of a single response.
     */
    private val boards = mutableListOf<Board>()

    override fun getTo(): String = target.bareJid

    override fun getPayload() = Payload(gameId)

    override fun processSuccessfulSubResponse(board: Board) {
        boards.add(board)
    }

    override fun isSubResponsesValid(sentinel: BoardInfosSentinel): Boolean = when {
        // If the sentinel announces 3 fragments but only 2 arrived, the response future fails and
        // the sentinel is rejected.
        sentinel.fragmentCount != boards.size -> {
            responseFuture.setException(Throwable("fragmentCount doesn't match the number of fragments received"))
            false
        }
        else -> {
            // The sentinel receives the boards only when the counts match.
            sentinel.boards.addAll(boards)
            true
        }
    }

    @JsonObject
    class Payload(
        @JsonField var gameId: String? = null
    ) : OMSPayload()
}
