/*
 * Starts a game by challenging a single friend. The metadata is simply the game passed in, so
 * getGameMeta completes immediately. getOrUpdateRoomManager creates a new room with friendJid as
 * the only invitee and observes the result on the Android main thread. On success it sends a
 * friend-invited event and moves straight to GameReadyToLoad. On failure it records an Error and
 * shows a themed toast. The caller's doAfterTerminate action runs after either outcome.
 */
package games.kapow.app.modules.game_init_flows

import android.content.Context
import android.widget.Toast

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.R
import games.kapow.app.modules.GenericDialogFragmentManager
import games.kapow.db_stores.entities.IGames
import games.kapow.electra.ElectraService
import games.kapow.heracles.GameDownloadService
import games.kapow.kratos.KratosService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.utils.LocalhostHttpServer
import games.kapow.utils.ui.UIUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action

import to.talk.logging.LoggerFactory

/**
 * The constructor passes null as the base class's electraService argument and keeps its own
 * injected electraService for createRoom.
 */
@AutoFactory
class ChallengeFriendFlowManager(
        @Provided private val context: Context,
        @Provided private val electraService: ElectraService,
        private val game: IGames,
        private val friendJid: String,
        private val doAfterTerminate: Action,
        source: EventConstants.Source,
        @Provided gameDownloadService: GameDownloadService,
        @Provided timedEventDoorUtils: TimedEventDoorUtils,
        @Provided kratosService: KratosService,
        @Provided genericDialog: GenericDialogFragmentManager,
        @Provided localhostHttpServer: LocalhostHttpServer,
        @Provided eventUtils: EventUtils,
        gameSessionId: String
        ) :
        GameInitFlowManager(context, gameDownloadService, kratosService, null, genericDialog, localhostHttpServer,
                timedEventDoorUtils, eventUtils, source, gameSessionId) {

    companion object {
        @JvmStatic
        private val logger = LoggerFactory.getTrimmer(ChallengeFriendFlowManager::class.java.simpleName)
    }

    override fun getGameMeta(): Single<GameMetaAvailable> {
        return Single.just(GameMetaAvailable(game))
    }

    /**
     * The roomJid argument is ignored. Inside this method, game refers to the parameter rather
     * than the field, so its id is what createRoom and the event use.
     */
    override fun getOrUpdateRoomManager(game: IGames, roomJid: String?) {
        // observeOn(mainThread) is needed because the error branch builds and shows a Toast, which
        // Android requires on a thread with a Looper. doAfterTerminate then runs after the success
        // or error callback.
        electraService.createRoom(game.id, listOf(friendJid), emptyList())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(doAfterTerminate)
                .subscribe({ newRoomManager ->
                    eventUtils.sendKapowFriendInvitedEvent(newRoomManager.room!!.roomJid, gameSessionId, friendJid, game.id, source)
                    // The room!! assumes the created RoomManager always carries a room. If it were
                    // null, the call would throw before the event is sent or the state is set.
                    state = GameReadyToLoad(newRoomManager)
                }, { throwable ->
                    logger.error(throwable.toString())
                    // The existing state is wrapped together with the throwable, not replaced by
                    // it.
                    state = Error(state, throwable)
                    // The toast is themed before it is shown, so it matches the app's styling.
                    val toast = Toast.makeText(context, R.string.some_went_wrong, Toast.LENGTH_SHORT)
                    UIUtils.themeToast(toast)
                    toast.show()
                })
    }
}
