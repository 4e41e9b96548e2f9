/*
 * Creates a new room for a given game id and a list of player JIDs. getGameMeta uses the supplied
 * game when present, and otherwise fetches it through heraclesService. getOrUpdateRoomManager
 * creates the room through electraService and reports the outcome through an ElectraEventsFactory
 * helper. It sets state to RoomManagerAvailable on success or to Error on failure. The base class
 * gets null for electraService, while this class keeps its own injected copy.
 */
package games.kapow.app.modules.game_init_flows

import android.content.Context

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.modules.GenericDialogFragmentManager
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.models.MatchType
import games.kapow.electra.ElectraEventsFactory
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.heracles.GameDownloadService
import games.kapow.heracles.HeraclesService
import games.kapow.kratos.KratosService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.utils.LocalhostHttpServer

import io.reactivex.Single

import to.talk.logging.LoggerFactory

@AutoFactory
class CreateRoomWithPlayersFlowManager(
        @Provided private val context: Context,
        @Provided private val electraService: ElectraService,
        @Provided private val heraclesService: HeraclesService,
        @Provided private val electraEventsFactory: ElectraEventsFactory,
        private val gameId: String,
        private val game: IGames?,
        private val playerJids: List<String>,
        @Provided timedEventDoorUtils: TimedEventDoorUtils,
        @Provided eventUtils: EventUtils,
        @Provided gameDownloadService: GameDownloadService,
        @Provided kratosService: KratosService,
        @Provided genericDialogFragmentManager: GenericDialogFragmentManager,
        @Provided localhostHttpServer: LocalhostHttpServer,
        source: EventConstants.Source,
        gameSessionId: String
        ) :
        GameInitFlowManager(context, gameDownloadService, kratosService, null, genericDialogFragmentManager,
                localhostHttpServer, timedEventDoorUtils, eventUtils, source, gameSessionId) {

    companion object {
        @JvmStatic
        private val logger = LoggerFactory.getTrimmer(CreateRoomWithPlayersFlowManager::class.java.simpleName)
    }

    override fun getGameMeta(): Single<GameMetaAvailable> {
        // This local source shadows the inherited source property, but only within getGameMeta. A
        // null game triggers getOrFetchGame(gameId).
        val source = if (game != null) Single.just(game) else heraclesService.getOrFetchGame(gameId)
        return source.map { GameMetaAvailable(it) }
    }

    override fun getOrUpdateRoomManager(game: IGames, roomJid: String?) {
        // The events helper is built before the request, so both branches share it. It is given
        // RoomManager(null, game) because no room exists yet.
        val electraEvents = electraEventsFactory.create(gameSessionId, RoomManager(null, game))
        // The room is created from the constructor's gameId, not the game parameter's id, and the
        // roomJid argument is ignored.
        electraService.createRoom(gameId, playerJids, null)
                .subscribe({ updatedRoomManager ->
                    electraEvents.sendRoomCreatedEvent(updatedRoomManager.room!!, source, EventConstants.Status.SUCCESS)
                    logger.debug("room create : Success, room:" + updatedRoomManager.room?.roomJid)
                    state = RoomManagerAvailable(updatedRoomManager)
                }, { throwable ->
                    electraEvents.sendRoomCreatedFailureEvent(false, MatchType.FRIENDS, playerJids, source)
                    logger.error("room create : Error : $throwable")
                    // The Error keeps the previous state alongside the throwable.
                    state = Error(state, throwable)
                })
    }
}
