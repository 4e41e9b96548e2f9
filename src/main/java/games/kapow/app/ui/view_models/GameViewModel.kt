/*
 * Connects a game screen to live room pushes and to connectivity changes. On construction, an
 * interceptor is registered with ElectraService. It forwards each push, on jsBridgeExecutor, first
 * to the RoomManager and then to the EventManager. Pushes for another room, already stored, or
 * older than the last stored message are dropped. A reactive chain on the room manager's change
 * stream unregisters the interceptor while offline and, on reconnect, either re-registers it
 * directly or syncs the room's missed messages first. performExtraCleanup unregisters the
 * interceptor and stops the executor.
 */
package games.kapow.app.ui.view_models

import android.support.v4.app.FragmentManager

import com.uber.autodispose.AutoDispose

import games.kapow.app.R
import games.kapow.app.ui.dialogs.WaitingScreenDialog
import games.kapow.app.ui.view_models.contracts.LifecycleAwareViewModel
import games.kapow.db_stores.entities.IMessages
import games.kapow.db_stores.entities.IPlayers
import games.kapow.db_stores.entities.IRooms
import games.kapow.db_stores.models.GlobalConstants
import games.kapow.db_stores.models.MatchType
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.electra.models.pushes.AffiliationChange
import games.kapow.electra.models.pushes.Outcome
import games.kapow.electra.models.pushes.RoomLockStatus
import games.kapow.electra.models.pushes.TurnChange
import games.kapow.electra.models.responses.Player
import games.kapow.jsbridge.events.EventManager
import games.kapow.olympus_commons.businessObjects.Jid
import games.kapow.stream.StreamService

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ExecutorService

import to.talk.logging.LoggerFactory

/**
 * ViewModel for a game screen.
 * Gets an instance of RoomManager injected to it.
 */
class GameViewModel(
    val liveStatusBarViewModel: LiveStatusBarViewModel,
    internal val userJid: Jid,
    internal val electraService: ElectraService,
    internal val jsBridgeExecutor: ExecutorService,
    internal val streamService: StreamService,
    internal val eventManager: EventManager,
    private val fragmentManager: FragmentManager,
    roomManager: RoomManager,
) : LifecycleAwareViewModel() {

    /**
     * Each emission restarts the connectivity chain in handleLiveStatusBar through switchMap, so
     * readiness is always judged against the latest RoomManager.
     */
    private val roomManagerObservable = roomManager.onChangeObservable

    companion object {
        private val logger = LoggerFactory.getTrimmer(GameViewModel::class.java.simpleName)
        /**
         * Used by handleAffiliationChangeForWaitingScreen, which is reached from the interceptor
         * and so sleeps on a jsBridgeExecutor thread.
         */
        private const val MILLIS_TO_SLEEP = 3000L
    }

    /**
     * One instance is kept so that every remove call passes the same object that was registered.
     */
    private val interceptor: ElectraService.Interceptor by lazy {
        object : ElectraService.Interceptor {
            override fun onMoveMessageReceived(message: IMessages) {
                execute(message) {
                    roomManager.onReceiveMoveMessage(message)
                    // The room manager still records the user's own moves, but only moves from
                    // other players reach the JS side.
                    if (message.fromJid != userJid.bareJid)
                        eventManager.callMessageReceived(message)
                }
            }

            override fun onAffiliationChangeMessageReceived(message: IMessages, player: IPlayers, affiliationChange: AffiliationChange) {
                execute(message) {
                    roomManager.onReceiveAffiliationChangeMessage(message, player)
                    // Runs before the JS event, so that event fires only after any waiting-screen
                    // pause has ended.
                    handleAffiliationChangeForWaitingScreen(affiliationChange)
                    eventManager.callPlayerAffiliationChange(player)
                }
            }

            override fun onOutcomeMessageReceived(message: IMessages, outcome: Outcome) {
                execute(message) {
                    roomManager.onReceiveOutcomeMessage(message)
                    eventManager.callOnGameEnd(outcome)
                }
            }

            override fun onTurnChangeMessageReceived(message: IMessages, turnChange: TurnChange) {
                execute(message) {
                    roomManager.onReceiveTurnChangeMessage(message, turnChange)
                    eventManager.callTurnChange()
                }
            }

            override fun onRoomLockStatusMessageReceived(message: IMessages, roomLockStatus: RoomLockStatus) {
                execute(message) {
                    roomManager.onReceiveRoomLockStatusMessage(message, roomLockStatus)
                    eventManager.callOnRoomLockStatusChange()
                }
            }

            override fun onRoomDeletedNotificationReceived(roomJid: String) {
                // Nothing happens when there is no current room; this push skips the timestamp and
                // duplicate checks used by execute.
                roomManager.room?.roomJid?.let {
                    // Call onGameExpiry only if message is intended for this room
                    if (roomJid == it)
                        jsBridgeExecutor.execute { eventManager.callOnGameExpiry() }
                }
            }

            /**
             * The room check runs inside the executor task, so it compares against the room
             * current when the task runs, not when the push arrived.
             */
            private fun execute(message: IMessages, runnable: () -> Unit) {
                jsBridgeExecutor.execute {
                    if (message.toJid == roomManager.room?.roomJid) {
                        logger.debug("Executing ${message.serverId}")
                        executeRunnableIfNewMessage(message, runnable)
                    }
                }
            }

            private fun executeRunnableIfNewMessage(message: IMessages, runnable: () -> Unit) {
                // Example: with lastStoredMessageTimestamp 1000, a new serverId at 1000 runs, one
                // at 999 is dropped, and a serverId already in messages is dropped at any
                // timestamp.
                if (
                    message.timestamp >= roomManager.lastStoredMessageTimestamp &&
                    !roomManager.messages.containsKey(message.serverId)
                ) {
                    runnable()
                } else {
                    logger.warn("Not firing push for messageId: ${message.serverId}. Last messageId: ${roomManager.lastStoredMessageSid}")
                }
            }
        }
    }

    /**
     * The interceptor is live from construction, before the connectivity chain has emitted
     * anything.
     */
    init {
        electraService.setGameDataMessagesInterceptor(interceptor)
        handleLiveStatusBar()
    }

    override fun performExtraCleanup() {
        electraService.removeGameDataMessagesInterceptor(interceptor)
        // shutdownNow discards queued push tasks, so the executor, and with it this view model,
        // cannot be used again afterwards.
        jsBridgeExecutor.shutdownNow()
    }

    /**
     * The doOnNext before skip(1) sees every readiness value, the first included, so starting
     * offline still shows failure. The scan sees only later values. For readiness true, false,
     * true, the first true is skipped, false becomes the seed and is filtered out, and the final
     * true gives false==false and true, so a reconnect is emitted. Solo games are excluded: by
     * game type when there is no room, by match type when there is one.
     */
    private fun handleLiveStatusBar() {
        roomManagerObservable
            .doOnDispose { liveStatusBarViewModel.isDismissed.set(true) }
            .doOnNext { liveStatusBarViewModel.isDismissed.set(true) }
            .switchMap { roomManager ->
                streamService.dataReadinessObservable
                    .filter {
                        // Solo matches need not care about internet connectivity
                        (roomManager.room == null && roomManager.game.globalConstants.gameType != GlobalConstants.GameType.SOLO) ||
                            (roomManager.room != null && roomManager.room!!.matchType != MatchType.SOLO)
                    }
                    .doOnNext { dataReadiness ->
                        if (!dataReadiness) {
                            // Repeats on every false value, so a second offline report just shows
                            // the same state and removes the interceptor again.
                            liveStatusBarViewModel.showFailureState(R.string.connectivity_status_no_internet)
                            // While offline, pushes are not intercepted. The interceptor is
                            // registered again on reconnect, after the sync when there is a room,
                            // and that sync fetches the messages missed in between.
                            electraService.removeGameDataMessagesInterceptor(interceptor)
                        }
                    }
                    .skip(1)
                    .scan { previousDataReadiness, currentDataReadiness ->
                        previousDataReadiness == false && currentDataReadiness == true
                    }   // True only when the accumulated value is false and the current data readiness is true.
                    .filter { isDataReconnected -> isDataReconnected }
                    .doOnNext {
                        // Without a room there are no stored messages to catch up on, so the
                        // interceptor is restored at once and the chain stops at the next filter.
                        if (roomManager.room == null) {
                            electraService.setGameDataMessagesInterceptor(interceptor)
                            liveStatusBarViewModel.showSuccessState(R.string.connectivity_status_reconnected)
                        }
                    }
                    .filter { roomManager.room != null }    // This Game has a Room. Multi player match. Need to fetch messages.
                    .map { roomManager.room!! }
            }
            .flatMapSingle { room: IRooms ->
                logger.debug("Net reconnected. Fetching game data messages for ${room.roomJid}")
                // Reached only for a room-backed reconnect; the success state at the end replaces
                // this progress state.
                liveStatusBarViewModel.showProgressState(R.string.connectivity_status_reconnecting)
                // Errors are logged and turned into a default value, so a failed sync neither ends
                // the outer chain nor prevents the success state from showing.
                electraService.syncAllGameDataMessages(room) {
                    // Re-registers the interceptor
                    electraService.setGameDataMessagesInterceptor(interceptor)
                }.doOnError { error -> logger.warn("Syncing game data messages failed for ${room.roomJid}: $error") }
                    .onErrorComplete().toSingleDefault(Any())
            }
            .observeOn(Schedulers.from(jsBridgeExecutor))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Delivered on jsBridgeExecutor through observeOn, after the sync has completed or
                // failed.
                liveStatusBarViewModel.showSuccessState(R.string.connectivity_status_reconnected)
            }
    }

    /**
     * Handles affiliation change waiting screen.
     *
     * A new affiliation of ACCEPTED indicates that an ongoing Create/Join Request is accepted.
     *
     * Hence, we gather the dialog fragment, tell it to wrap up and then wait a moment
     */
    internal fun handleAffiliationChangeForWaitingScreen(affiliationChange: AffiliationChange) {
        // Compared by enum name, so only an ACCEPTED affiliation acts, and only if a
        // WaitingScreenDialog is currently found by its tag.
        if (affiliationChange.newAffiliation == Player.Affiliation.ACCEPTED.name) {
            (fragmentManager.findFragmentByTag(WaitingScreenDialog.TAG) as? WaitingScreenDialog)?.let {
                it.onChallengeAccepted()
                // Holds the calling thread, so the affiliation JS event and any later pushes
                // handled on that executor thread wait out this delay.
                Thread.sleep(MILLIS_TO_SLEEP)  // Gives the waiting screen dialog time to close
            }
        }
    }
}
