package games.kapow.app.modules.game_init_flows

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import games.kapow.app.KapowApplication
import games.kapow.app.dagger_di.module.RoomModule
import games.kapow.app.modules.GenericDialogFragmentManager
import games.kapow.app.ui.activities.GameWebViewActivity
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IMessages
import games.kapow.db_stores.entities.IPlayers
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.electra.models.pushes.AffiliationChange
import games.kapow.electra.models.pushes.Outcome
import games.kapow.electra.models.pushes.RoomLockStatus
import games.kapow.electra.models.pushes.TurnChange
import games.kapow.heracles.GameDownloadService
import games.kapow.heracles.GameDownloadService.GameDownloadState.DOWNLOAD_REQUIRED
import games.kapow.heracles.GameDownloadService.GameDownloadState.LATEST
import games.kapow.heracles.GameDownloadService.GameDownloadState.MAJOR_UPDATE
import games.kapow.heracles.GameDownloadService.GameDownloadState.MINOR_UPDATE
import games.kapow.heracles.GameDownloadService.GameDownloadState.ZIP_DOWNLOADED
import games.kapow.heracles.exceptions.ForbiddenException
import games.kapow.jsbridge.JsBridge
import games.kapow.jsbridge.exceptions.JsBridgeIncompatibleException
import games.kapow.kratos.KratosService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.medusa.TimedEventDoorUtils
import games.kapow.utils.LocalhostHttpServer
import games.kapow.utils.exceptions.StorageInaccessibleException
import games.kapow.utils.network.NetworkUtils

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlin.properties.Delegates

import to.talk.logging.LoggerFactory

/**
 * A class that encapsulates the entire game initialization process of a game
 */
abstract class GameInitFlowManager(
    private val context: Context,
    private val gameDownloadService: GameDownloadService,
    private val kratosService: KratosService,
    private val electraService: ElectraService?,
    private val genericDialog: GenericDialogFragmentManager,
    private val localhostHttpServer: LocalhostHttpServer,
    private val timedEventDoorUtils: TimedEventDoorUtils,
    protected val eventUtils: EventUtils,
    protected val source: EventConstants.Source,
    protected val gameSessionId: String
) {

    private var isCancelled = false
    private var updateGameDataDisposable: Disposable? = null

    /**
     * A PublishSubject replays nothing, and the initial Init() is never emitted, so subscribers
     * see only transitions made after they subscribe.
     */
    val stateObservable = PublishSubject.create<GameInitFlowManager.State>()
    val progressObservable = PublishSubject.create<Int>()

    /* State of the game initialization flow. Observers can subscribe to listen to specific events */
    var state: State by Delegates.observable<State>(Init()) { _, old, new ->
        logger.debug("State changed: $old -> $new")
        // Every assignment to state emits it and then runs the new state's proceed()
        // synchronously, so a proceed() that assigns state re-enters here before it returns.
        stateObservable.onNext(new)
        proceedWithGameLoading()
    }

    // Proceed with game loading after performing a state transition
    fun proceedWithGameLoading(retry: Boolean = false) {
        // A cancel stops only the next proceed(). Work already subscribed is disposed only for the
        // update download.
        if (isCancelled) {
            logger.warn("Process cancelled... returning")
            return
        }

        when {
            (retry && state is Error) -> (state as Error).onRetry()
            else -> state.proceed()
        }
    }

    // Lets the user cancel game loading
    fun cancelGameLoading() {
        // This is never reset, so after a cancel this instance stops advancing. Callbacks still in
        // flight may assign state and emit it, but proceed() returns early.
        isCancelled = true
        updateGameDataDisposable?.also { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        // An Error state has already reported gameLoadEnded from its own proceed(), so it is
        // skipped here to avoid ending the load event twice.
        if (state !is Error) {
            timedEventDoorUtils.gameLoadEnded(state.gameId, gameSessionId, state.roomJid, "cancel")
        }
    }

    /**
     * All possible states of the game initialization flow. Its nature is like a pipeline (linear).
     * If any state fails, will fallback to [Error] state.
     */
    abstract class State(internal val gameId: String? = null, internal val roomJid: String? = null) {
        /**
         * This is called every time the state is assigned, and again on retry of an Error.
         */
        abstract fun proceed()
    }

    /** initial state of the flow */
    inner class Init : State() {

        // Calls the getGameMeta() abstract method
        override fun proceed() {
            // This starts the timed load event that each terminal path ends, whether through
            // Error, cancel or GameReadyToLoad.
            timedEventDoorUtils.gameLoadStarted(gameSessionId)
            getGameMeta()
                .observeOn(Schedulers.computation())
                .subscribe(
                    { gameMetaAvailableState ->
                        logger.debug("game fetch success : ${gameMetaAvailableState.game}")
                        state = gameMetaAvailableState
                    },
                    { throwable ->
                        logger.error("game fetch error : $throwable")
                        // The error wraps whatever state is current when the callback fires, which
                        // becomes the retry target.
                        state = Error(state, throwable)
                    })
        }
    }

    /** Fetch meta data of a game */
    protected abstract fun getGameMeta(): Single<GameMetaAvailable>

    /** An error has occurred during the flow */
    inner class Error(
        private val previousState: State,
        val throwable: Throwable
    ) : State(previousState.gameId, previousState.roomJid) {

        override fun proceed() {
            // The failure is attributed to the room and game of the state that failed.
            val roomJid = previousState.roomJid
            val gameId = previousState.gameId
            // Only states that carry a game report a version. For Init and the others the event
            // gets null.
            val gameVersion = when (previousState) {
                is GameMetaAvailable -> previousState.game.currentVersion
                is UpdateAvailable -> previousState.game.currentVersion
                is LatestGameAvailable -> previousState.game.currentVersion
                is RoomManagerAvailable -> previousState.roomManager.game.currentVersion
                else -> null
            }
            eventUtils.sendWebViewOpenedEvent(
                EventConstants.Status.FAILURE,
                roomJid, gameId,
                source, gameSessionId, gameVersion
            )
            timedEventDoorUtils.addStateToGameLoadEvent(gameSessionId, "error")
            timedEventDoorUtils.gameLoadEnded(gameId, gameSessionId, roomJid)
        }

        // Allows us to go back to the previous state and try it again
        fun onRetry() {
            // Reassigning the failed state runs its proceed() again through the setter. The load
            // event is started first, unless Init starts it itself.
            if (previousState !is Init) timedEventDoorUtils.gameLoadStarted(gameSessionId)
            state = previousState
        }
    }

    /** Game meta data is available and decision about the correct version of the game to load can be made */
    inner class GameMetaAvailable(
        internal val game: IGames,
        roomJid: String? = null
    ) : State(game.id, roomJid) {

        override fun proceed() {

            // check if the game is valid. If yes, proceed to load leaderboard
            if (!checkIfValidGame()) return

            val gameDownloadState = GameDownloadService.getGameDownloadState(context, game)

            // if no download is available, skip download/update and load the latest version of the game
            if (gameDownloadState == GameDownloadService.GameDownloadState.DOWNLOAD_UNAVAILABLE) {
                timedEventDoorUtils.addStateToGameLoadEvent(gameSessionId, "load")
                fetchLeaderboard { state = LatestGameAvailable(game, roomJid) }
                return
            }

            // In case of unforeseen scenarios, if storage is inaccessible, throw storage inaccessible exception.
            if (!localhostHttpServer.hasServerStarted()) {
                logger.error("Storage not accessible")
                state = Error(state, StorageInaccessibleException())
                return
            }

            logger.debug("Game download state : $gameDownloadState")

            when (gameDownloadState) {

                // These two cases fetch the leaderboard and go straight to loading.
                LATEST, MINOR_UPDATE -> {
                    timedEventDoorUtils.addStateToGameLoadEvent(gameSessionId, "load")
                    fetchLeaderboard { state = LatestGameAvailable(game, roomJid) }
                } // latest or minor update; just load the latest version of the game

                // MAJOR_UPDATE, ZIP_DOWNLOADED and DOWNLOAD_REQUIRED all reach UpdateAvailable.
                // They differ only in the state label recorded on the load event.
                MAJOR_UPDATE -> {
                    timedEventDoorUtils.addStateToGameLoadEvent(gameSessionId, "update")
                    fetchLeaderboard { state = UpdateAvailable(game, roomJid) }
                }  // major version update; try to update game before loading it

                ZIP_DOWNLOADED -> {
                    timedEventDoorUtils.addStateToGameLoadEvent(gameSessionId, "load")
                    fetchLeaderboard { state = UpdateAvailable(game, roomJid) }
                } // update already downloaded(just unzip that file)

                DOWNLOAD_REQUIRED -> {
                    timedEventDoorUtils.addStateToGameLoadEvent(gameSessionId, "download")
                    fetchLeaderboard { state = UpdateAvailable(game, roomJid) }
                } // no build available; Download from start(at least some download)
                else -> {}
            }
        }

        /**
         * onSuccess runs only after the boards info has been fetched and written to the db. Any
         * failure moves the flow to Error instead.
         */
        private fun fetchLeaderboard(onSuccess: () -> Unit) {
            kratosService.fetchBoardsInfoAndUpdateDb(game).subscribe(
                {
                    onSuccess()
                },
                { throwable ->
                    logger.error("Error: fetchBoardsInfo()", throwable)
                    state = Error(state, throwable)
                }
            )
        }

        private fun checkIfValidGame(): Boolean {
            if (!game.isUserRegistered) {
                // proceed() may run on a background scheduler, so the Toast is posted to the main
                // looper.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, context.getString(2131362176), Toast.LENGTH_SHORT)
                        .show()
                }
                // This assignment runs Error.proceed() synchronously, before false is returned to
                // the caller.
                state = Error(state, ForbiddenException())
                logger.error("Returning. Version not found/Not a Beta tester for this game")
                return false
            }
            if (JsBridge.isJsBridgeVersionIncompatible(game.jsBridgeVersion)) {
                logger.error("Returning. JsBridge version incompatible")
                // The Error assignment runs inside the posted runnable, so Error.proceed() runs on
                // the main thread after this method has already returned false.
                Handler(Looper.getMainLooper()).post {
                    genericDialog.showJsBridgeVersionIncompatibleDialog()
                    state = Error(state, JsBridgeIncompatibleException())
                }
                return false
            }
            return true
        }
    }

    /** A new update of the game is available and will be downloaded */
    inner class UpdateAvailable(
        internal val game: IGames,
        roomJid: String?
    ) : State(game.id, roomJid) {

        override fun proceed() {
            // The disposable is kept so cancelGameLoading() can stop the download. Each emitted
            // Int is forwarded as progress, and completion moves the flow to LatestGameAvailable.
            updateGameDataDisposable =
                gameDownloadService.updateGame(game)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { progressObservable.onNext(it) },
                        { throwable ->
                            logger.error("Unable to update game: $throwable")
                            state = Error(state, throwable)
                        },
                        { state = LatestGameAvailable(game, roomJid) }
                    )

        }
    }

    /** Because there's no need to update game, go ahead and load it */
    inner class LatestGameAvailable(
        internal val game: IGames,
        roomJid: String?
    ) : State(game.id, roomJid) {

        // calls the getOrUpdateRoomManager abstract method
        override fun proceed() {
            getOrUpdateRoomManager(game, roomJid)
        }
    }

    /** Fetches or creates the room manager for the game */
    protected abstract fun getOrUpdateRoomManager(game: IGames, roomJid: String?)

    /** If electraService and the room are available, syncAllGameData and set its interceptor,
     * else directly move to the game ready to load state.
     */
    inner class RoomManagerAvailable(
        internal val roomManager: RoomManager
    ) : State(roomManager.game.id, roomManager.room?.roomJid) {

        override fun proceed() {
            timedEventDoorUtils.addRoomDataToGameLoadTimeEvent(gameSessionId, roomManager.room)
            val room = roomManager.room
            if (electraService != null && room != null) {
                // The interceptor is installed as part of the sync call, so messages for this room
                // reach the room manager before GameReadyToLoad.
                electraService.syncAllGameDataMessages(room) {
                    electraService.setGameDataMessagesInterceptor(getRoomMessagesInterceptor(roomManager))
                }.subscribe(
                    { state = GameReadyToLoad(roomManager) },
                    { throwable ->
                        logger.error("Error fetching messages: $throwable")
                        state = Error(state, throwable)
                    }
                )
            } else {
                // With no electraService or no room, message syncing is skipped entirely.
                state = GameReadyToLoad(roomManager)
            }
        }

    }

    /** A state when a game is ready to be loaded */
    inner class GameReadyToLoad(private val roomManager: RoomManager) :
        State(roomManager.game.id, roomManager.room?.roomJid) {

        override fun proceed() {
            // GameStarted is assigned first. Its proceed() is empty, so the setter returns at
            // once, and observers see GameStarted before the activity is launched below.
            state = GameStarted(roomManager)
            if (NetworkUtils.getProxyHost() != null) eventUtils.sendProxyEnabledEvent()
            // The room module is set before the activity starts, so GameWebViewActivity can read
            // this room and session.
            KapowApplication.setRoomModule(RoomModule(roomManager, gameSessionId))
            eventUtils.sendWebViewOpenedEvent(
                EventConstants.Status.SUCCESS, roomManager.room?.roomJid,
                roomManager.game.id, source,
                gameSessionId, roomManager.game.currentVersion
            )
            timedEventDoorUtils.gameLoadEnded(
                roomManager.game.id,
                gameSessionId,
                roomManager.room?.roomJid
            )
            context.startActivity(Intent(context, GameWebViewActivity::class.java))
        }
    }

    /** game has successfully started. This should be the last state of the flow */
    inner class GameStarted(roomManager: RoomManager) :
        State(roomManager.game.id, roomManager.room?.roomJid) {

        override fun proceed() { }
    }

    // Forwards ElectraService events addressed to this room to the room manager.
    private fun getRoomMessagesInterceptor(
        roomManager: RoomManager
    ): ElectraService.Interceptor {
        return object : ElectraService.Interceptor {
            override fun onMoveMessageReceived(message: IMessages) {
                // Only messages addressed to this room's jid are forwarded. If the room is null,
                // the jid is compared against null.
                if (message.toJid == roomManager.room?.roomJid) {
                    roomManager.onReceiveMoveMessage(message)
                }
            }

            override fun onAffiliationChangeMessageReceived(message: IMessages, player: IPlayers, affiliationChange: AffiliationChange) {
                if (message.toJid == roomManager.room?.roomJid) {
                    roomManager.onReceiveAffiliationChangeMessage(message, player)
                }
            }

            override fun onOutcomeMessageReceived(message: IMessages, outcome: Outcome) {
                if (message.toJid == roomManager.room?.roomJid) {
                    roomManager.onReceiveOutcomeMessage(message)
                }
            }

            override fun onTurnChangeMessageReceived(message: IMessages, turnChange: TurnChange) {
                if (message.toJid == roomManager.room?.roomJid) {
                    roomManager.onReceiveTurnChangeMessage(message, turnChange)
                }
            }

            override fun onRoomLockStatusMessageReceived(
                message: IMessages,
                roomLockStatus: RoomLockStatus
            ) {
                if (message.toJid == roomManager.room?.roomJid) {
                    roomManager.onReceiveRoomLockStatusMessage(message, roomLockStatus)
                }
            }

            /**
             * Room deletion notifications are intentionally ignored by this interceptor.
             */
            override fun onRoomDeletedNotificationReceived(roomJid: String) {
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(GameInitFlowManager::class.java.simpleName)
    }
}
