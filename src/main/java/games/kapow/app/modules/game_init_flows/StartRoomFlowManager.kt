/*
 * Runs the game-init flow for entering a room identified by roomJid, handing electraService up to
 * GameInitFlowManager. getGameMeta takes the game from the cached room when it has one, else
 * fetches the room. getOrUpdateRoomManager then builds a RoomManager either from the cached room
 * or from a server fetch that also updates the DB, and moves the shared state to
 * RoomManagerAvailable or Error.
 */
package games.kapow.app.modules.game_init_flows

import android.content.Context

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.modules.GenericDialogFragmentManager
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.models.MatchType
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.heracles.GameDownloadService
import games.kapow.kratos.KratosService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.utils.LocalhostHttpServer

import io.reactivex.Single

import to.talk.logging.LoggerFactory

@AutoFactory
class StartRoomFlowManager constructor(@param:Provided context: Context,
                                                @param:Provided genericDialogFragmentManager: GenericDialogFragmentManager,
                                                @param:Provided gameDownloadService: GameDownloadService,
                                                @param:Provided eventUtils: EventUtils,
                                                @param:Provided timedEventDoorUtils: TimedEventDoorUtils,
                                                @param:Provided localhostHttpServer: LocalhostHttpServer,
                                                @param:Provided private val electraService: ElectraService,
                                                @param:Provided kratosService: KratosService,
                                                private val roomJid: String,
                                                private val room: IRooms?,
                                                source: EventConstants.Source,
                                                gameSessionId: String) :
  GameInitFlowManager(
    context,
    gameDownloadService,
    kratosService,
    electraService,
    genericDialogFragmentManager,
    localhostHttpServer,
    timedEventDoorUtils,
    eventUtils,
    source,
    gameSessionId
  ) {

  override fun getGameMeta(): Single<GameMetaAvailable> {
    // Both the room and its game must be non-null to skip the fetch; a cached room without a game
    // still goes to electraService.
    return if (room != null && room.game != null) {
      Single.just(
        GameMetaAvailable(
          game = room.game,
          roomJid = roomJid
        )
      )
    } else {
      // Only the game is taken from the fetched room; roomJid is the constructor value.
      electraService.getOrFetchRoomFor(roomJid).map {
        return@map GameMetaAvailable(
          game = it.game,
          roomJid = roomJid
        )
      }
    }
  }

  override fun getOrUpdateRoomManager(game: IGames, roomJid: String?) {
    // The cached room is reused only when the Electra session is synced with the server or the
    // match is SOLO; otherwise the room is fetched again by jid.
    val roomManagerSingle = if (room != null &&
      (electraService.isSessionSyncedWithServer || room.matchType == MatchType.SOLO)) {
      Single.just(
        RoomManager(
          room = room,
          game = room.game
        )
      )
    } else
      electraService.fetchRoomAndGetRoomManagerAndUpdateDB(roomJid!!)
    // State changes when the Single emits, which for a server fetch can be after this method has
    // returned.
    roomManagerSingle.subscribe({
      logger.debug("room fetch : Success, room:${it.room?.roomJid}")
      state = RoomManagerAvailable(it)
    }, {
      logger.error("room fetch : Error : $it")
      // Error wraps the previous state together with the throwable.
      state = Error(state, it)
    })
  }

  companion object {
    private val logger = LoggerFactory.getTrimmer(StartRoomFlowManager::class.java.simpleName)
  }

}
