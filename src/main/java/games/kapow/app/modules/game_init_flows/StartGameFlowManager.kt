/*
 * Runs the game-init flow for starting a game by id outside any room, passing null to
 * GameInitFlowManager where the room flow passes its ElectraService. getGameMeta resolves the game
 * from the object handed in or fetches it by gameId, and getOrUpdateRoomManager then moves the
 * shared state straight to GameReadyToLoad with a room-less RoomManager.
 */
package games.kapow.app.modules.game_init_flows

import android.content.Context

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.modules.GenericDialogFragmentManager
import games.kapow.db_stores.entities.IGames
import games.kapow.electra.models.RoomManager
import games.kapow.heracles.GameDownloadService
import games.kapow.heracles.HeraclesService
import games.kapow.kratos.KratosService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.utils.LocalhostHttpServer

import io.reactivex.Single

@AutoFactory
class StartGameFlowManager constructor(
    @param:Provided context: Context,
    @param:Provided
    genericDialogFragmentManager: GenericDialogFragmentManager,
    @param:Provided
    gameDownloadService: GameDownloadService,
    @param:Provided eventUtils: EventUtils,
    @param:Provided localhostHttpServer: LocalhostHttpServer,
    @param:Provided kratosService: KratosService,
    @param:Provided timedEventDoorUtils: TimedEventDoorUtils,
    @param:Provided private val heraclesService: HeraclesService,
    private val gameId: String,
    private val game: IGames?,
    source: EventConstants.Source,
    gameSessionId: String,
) :
    GameInitFlowManager(
        context,
        gameDownloadService,
        kratosService,
        null,
        genericDialogFragmentManager,
        localhostHttpServer,
        timedEventDoorUtils,
        eventUtils,
        source,
        gameSessionId
    ) {

    override fun getGameMeta(): Single<GameMetaAvailable> {
        // Uses the game passed to the constructor when present and skips the fetch; otherwise asks
        // heraclesService by gameId. The resulting meta carries no room jid.
        return (if (game != null) Single.just(game) else heraclesService.getOrFetchGame(gameId))
            .map {
                return@map GameMetaAvailable(it)
            }
    }

    /**
     * roomJid is ignored and the state is set synchronously, before this method returns; the game
     * parameter shadows the constructor field.
     */
    override fun getOrUpdateRoomManager(game: IGames, roomJid: String?) {
        // The RoomManager holds only the game, with no room.
        state = GameReadyToLoad(
            RoomManager(
                room = null,
                game = game
            )
        )
    }

}
