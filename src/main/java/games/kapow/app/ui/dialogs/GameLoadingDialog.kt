/*
 * Shows a non-cancelable loading dialog that runs one of four game-start flows and mirrors its
 * progress and errors. newInstance puts the flow kind, ids, source and session id into the
 * arguments bundle, and keeps game, room, inviter profile and an optional running flow manager as
 * plain fields. onCreateDialog injects dependencies, reuses or builds a flow manager, subscribes
 * to its state and progress streams and binds them to the layout through the view model. A
 * "loading shown" analytics event is sent at most once per dialog, guarded by a flag that survives
 * instance-state saves. onDestroy disposes the subscriptions and cancels loading unless the game
 * has started.
 */
package games.kapow.app.ui.dialogs

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.databinding.ViewGameLoadingBinding
import games.kapow.app.modules.game_init_flows.AcceptRoomFlowManagerFactory
import games.kapow.app.modules.game_init_flows.CreateRoomWithPlayersFlowManagerFactory
import games.kapow.app.modules.game_init_flows.GameInitFlowManager
import games.kapow.app.modules.game_init_flows.StartGameFlowManagerFactory
import games.kapow.app.modules.game_init_flows.StartRoomFlowManagerFactory
import games.kapow.app.ui.view_models.GameLoadProgressViewModel
import games.kapow.base_ui.BaseActivity
import games.kapow.db_stores.entities.IGames
import games.kapow.db_stores.entities.IProfiles
import games.kapow.db_stores.entities.IRooms
import games.kapow.electra.exceptions.InviteExpiredException
import games.kapow.heracles.GameDownloadService
import games.kapow.heracles.exceptions.ForbiddenException
import games.kapow.jsbridge.exceptions.JsBridgeIncompatibleException
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.medusa.TimedEventDoorUtils
import io.reactivex.disposables.CompositeDisposable
import to.talk.logging.LoggerFactory
import javax.inject.Inject

class GameLoadingDialog : DialogFragment() {

    /**
     * Each value selects exactly one factory in createGameInitFlowManager.
     */
    enum class GameInitFlow {
        START_GAME, ACCEPT_ROOM, CREATE_ROOM_WITH_PLAYERS, START_ROOM
    }

    /**
     * Holds the state and progress subscriptions from handleViewModelUpdates; disposed in
     * onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Saved in onSaveInstanceState and restored at the start of onCreateDialog, so a recreated
     * dialog does not send the loading-shown event a second time.
     */
    private var isGameLoadingShownEventSent = false

    /**
     * Read from the arguments written by newInstance; arguments!! throws if the dialog was created
     * any other way.
     */
    private val gameInitFlow: GameInitFlow by lazy {
        arguments!!.getSerializable(KEY_GAME_INIT_FLOW) as GameInitFlow
    }

    /**
     * gameId and roomJid are re-read from arguments on every access and may be null;
     * createGameInitFlowManager asserts only the one its flow needs.
     */
    private val gameId: String?
        get() = arguments!!.getString(KEY_GAME_ID)

    private val roomJid: String?
        get() = arguments!!.getString(KEY_ROOM_JID)

    /**
     * The custom getter never uses the backing field, so the initial empty list is never returned;
     * the value always comes from the arguments.
     */
    private var playerJids: List<String> = ArrayList()
        get() = arguments!!.getStringArrayList(KEY_PLAYER_JIDS)

    private val source: EventConstants.Source by lazy {
        arguments!!.getSerializable(KEY_SOURCE) as EventConstants.Source
    }

    private val primaryScreen: EventConstants.PrimaryScreen by lazy {
        arguments!!.getSerializable(KEY_PRIMARY_SCREEN) as EventConstants.PrimaryScreen
    }

    /**
     * Attached to the screen session and to every analytics event this dialog sends.
     */
    private val gameSessionId by lazy {
        arguments!!.getString(KEY_GAME_SESSION_ID)
    }

    /**
     * game, room and inviterProfile are set directly by newInstance, not through arguments; they
     * seed the flow manager and let onCreateDialog show game details before the flow reports them.
     */
    private var game: IGames? = null

    private var room: IRooms? = null

    private var inviterProfile: IProfiles? = null

    /**
     * Either handed in by newInstance to reuse a flow that is already running, or built in
     * onCreateDialog.
     */
    private var gameInitFlowManager: GameInitFlowManager? = null

    @Inject
    internal lateinit var viewModel: GameLoadProgressViewModel

    @Inject
    internal lateinit var eventUtils: EventUtils

    @Inject
    lateinit var timedEventDoorUtils: TimedEventDoorUtils

    @Inject
    lateinit var startGameFlowManagerFactory: StartGameFlowManagerFactory

    @Inject
    lateinit var acceptRoomFlowManagerFactory: AcceptRoomFlowManagerFactory

    @Inject
    lateinit var createRoomWithPlayersFlowManagerFactory: CreateRoomWithPlayersFlowManagerFactory

    @Inject
    lateinit var startRoomFlowManagerFactory: StartRoomFlowManagerFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        logger.debug("Game loading dialog onCreateDialog() called")

        savedInstanceState?.let {
            isGameLoadingShownEventSent = it.getBoolean(KEY_IS_GAME_LOADING_SHOWN_EVENT_SENT)
        }

        // Must run before anything below touches viewModel, eventUtils, timedEventDoorUtils or the
        // factories.
        KapowApplication.getUserComponent().plus(
            ActivityModule(activity as BaseActivity)
        ).inject(this)

        // A handed-in manager is already loading, so it is only subscribed to; a new one is
        // subscribed first and then told to proceed, so the dialog is listening before the flow
        // starts.
        if (gameInitFlowManager != null) {
            handleViewModelUpdates()
        } else {
            // If game loading dialog instance is newly created.
            gameInitFlowManager = createGameInitFlowManager()
            handleViewModelUpdates()
            gameInitFlowManager!!.proceedWithGameLoading()
        }

        when {
            // Shows details from data passed in; game wins when both are set, and a room
            // contributes its game. This can also send the loading-shown event.
            game != null -> onGameAvailable(game!!)
            room != null -> onGameAvailable(room!!.game)
        }

        // The session is keyed by the GAME_LOADING source and stopped with the same key in
        // onDestroy.
        timedEventDoorUtils.startScreenSession(
            source = EventConstants.Source.GAME_LOADING,
            primaryScreen = primaryScreen.toString()
        )
        timedEventDoorUtils.addPropertiesToScreenSession(
            source = EventConstants.Source.GAME_LOADING,
            properties = mapOf("game_session_id" to gameSessionId)
        )

        val inflater = LayoutInflater.from(activity)
        val binding = DataBindingUtil.inflate<ViewGameLoadingBinding>(
            inflater, R.layout.view_game_loading, null, false
        )
        binding.gameLoadProgress = viewModel
        binding.gameInitFlowManager = gameInitFlowManager

        // Back press and outside taps do nothing; the dialog closes only through the isCancelled
        // callback, GameStarted or one of the errors listed in onError.
        isCancelable = false

        val dialog = Dialog(activity)

        dialog.run {
            // requestFeature has to be called before setContentView below, which is why the window
            // is set up first.
            window?.run {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            setContentView(binding.root)

            // Full width, height fitted to the content; applied after the content is set.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_IS_GAME_LOADING_SHOWN_EVENT_SENT, isGameLoadingShownEventSent)
    }

    override fun onDestroy() {
        logger.debug("Game loading dialog onDestroy() called")

        compositeDisposable.dispose()
        // Dismissing before the game starts cancels the flow; this assumes onCreateDialog created
        // or received a manager.
        if (gameInitFlowManager!!.state !is GameInitFlowManager.GameStarted) {
            gameInitFlowManager!!.cancelGameLoading()
        }

        timedEventDoorUtils.stopScreenSession(source = EventConstants.Source.GAME_LOADING)

        super.onDestroy()
    }

    /**
     * Dismisses any earlier dialog shown under the same class-name tag, so only one loading dialog
     * stays on screen.
     */
    fun show(fragmentManager: FragmentManager) {
        val fragmentByTag = fragmentManager.findFragmentByTag(GameLoadingDialog::class.java.simpleName) as? DialogFragment
        fragmentByTag?.dismissAllowingStateLoss()

        show(fragmentManager, GameLoadingDialog::class.java.simpleName)
    }

    /**
     * Wires the view model's cancel signal to dismissal, and the manager's state and progress
     * streams to the view model.
     */
    private fun handleViewModelUpdates() {
        viewModel.isCancelled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                gameInitFlowManager!!.state.let {
                    // Example: tapping back while the state is IN_PROGRESS reports LOADING; after
                    // showErrorState it reports ERROR.
                    val source = when (viewModel.state.get()) {
                        GameLoadProgressViewModel.State.IN_PROGRESS -> EventConstants.Source.LOADING
                        else -> EventConstants.Source.ERROR
                    }
                    eventUtils.sendGameErrorBackTappedEvent(
                        gameId = it.gameId,
                        roomJid = it.roomJid,
                        gameSessionId = gameSessionId,
                        source = source
                    )
                }

                // Dismissal leads to onDestroy, which cancels the flow if no game has started.
                dismissAllowingStateLoss()
            }
        })

        val stateDisposable = gameInitFlowManager!!.stateObservable.subscribe {
            // Any non-error state puts the view back into progress, so a flow that recovers after
            // an error leaves the error screen.
            if (it !is GameInitFlowManager.Error) {
                viewModel.showProgressState()
            }

            when (it) {
                is GameInitFlowManager.GameStarted -> dismissAllowingStateLoss()
                is GameInitFlowManager.GameMetaAvailable -> onGameAvailable(it.game)
                is GameInitFlowManager.Error -> onError(it.throwable)
            }
        }
        compositeDisposable.add(stateDisposable)

        val progressDisposable = gameInitFlowManager!!.progressObservable.subscribe {
            viewModel.progress.set(it)
        }
        compositeDisposable.add(progressDisposable)
    }

    /**
     * The three listed exceptions close the dialog without an error screen; every other throwable
     * is shown. Either way the loading-shown event is sent with no game, which reports "error".
     */
    private fun onError(throwable: Throwable) {
        when (throwable) {
            is InviteExpiredException,
            is ForbiddenException,
            is JsBridgeIncompatibleException -> dismissAllowingStateLoss()
            else -> viewModel.showErrorState(throwable)
        }

        sendGameLoadingShownEventIfNotSent(game = null)
    }

    /**
     * Reached from data passed in and from GameMetaAvailable; the event inside fires only the
     * first time.
     */
    private fun onGameAvailable(game: IGames) {
        viewModel.onGameAvailable(game)

        sendGameLoadingShownEventIfNotSent(game)
    }

    /**
     * Each branch hands over whatever prefetched object it has, possibly null; only ACCEPT_ROOM
     * takes inviterProfile and only CREATE_ROOM_WITH_PLAYERS takes playerJids. gameId!! or
     * roomJid!! throws if the arguments lack it.
     */
    private fun createGameInitFlowManager(): GameInitFlowManager = when (gameInitFlow) {
        GameInitFlow.START_GAME -> startGameFlowManagerFactory.create(
            gameId!!,
            game,
            source,
            gameSessionId
        )
        GameInitFlow.ACCEPT_ROOM -> acceptRoomFlowManagerFactory.create(
            roomJid!!,
            room,
            inviterProfile,
            source,
            gameSessionId
        )
        GameInitFlow.CREATE_ROOM_WITH_PLAYERS -> createRoomWithPlayersFlowManagerFactory.create(
            gameId!!,
            game,
            playerJids,
            source,
            gameSessionId
        )
        GameInitFlow.START_ROOM -> startRoomFlowManagerFactory.create(
            roomJid!!,
            room,
            source,
            gameSessionId
        )
    }

    private fun sendGameLoadingShownEventIfNotSent(game: IGames?) {
        if (!isGameLoadingShownEventSent) {
            // With no game the state is null and maps to "error"; e.g. MAJOR_UPDATE maps to
            // "update", and MINOR_UPDATE maps to "load".
            val gameDownloadState = game?.let { GameDownloadService.getGameDownloadState(context!!, it) }
            val source = when (gameDownloadState) {
                null -> "error"

                GameDownloadService.GameDownloadState.DOWNLOAD_REQUIRED -> "download"
                GameDownloadService.GameDownloadState.MAJOR_UPDATE -> "update"

                GameDownloadService.GameDownloadState.LATEST,
                GameDownloadService.GameDownloadState.DOWNLOAD_UNAVAILABLE,
                GameDownloadService.GameDownloadState.ZIP_DOWNLOADED,
                GameDownloadService.GameDownloadState.MINOR_UPDATE -> "load"
            }

            // Ids come from the flow manager's current state rather than the arguments, so they
            // match what the flow has resolved.
            gameInitFlowManager!!.state.let {
                eventUtils.sendGameLoadingShownEvent(
                    gameId = it.gameId,
                    roomJid = it.roomJid,
                    gameSessionId = gameSessionId,
                    state = source
                )
            }

            // Set only after the event is sent, so later calls skip it.
            isGameLoadingShownEventSent = true
        }
    }

    companion object {

        private val logger = LoggerFactory.getTrimmer(GameLoadingDialog::class.java.simpleName)

        private const val KEY_GAME_INIT_FLOW = "game_init_flow"
        private const val KEY_GAME_ID = "game_id"
        private const val KEY_ROOM_JID = "room_jid"
        private const val KEY_PLAYER_JIDS = "player_jids"
        private const val KEY_SOURCE = "source"
        private const val KEY_PRIMARY_SCREEN = "primary_screen"
        private const val KEY_GAME_SESSION_ID = "game_session_id"
        private const val KEY_IS_GAME_LOADING_SHOWN_EVENT_SENT = "is_game_loading_shown_event_sent"

        /**
         * Only values that fit a Bundle go into arguments; the entity objects and the manager are
         * assigned straight to the new instance.
         */
        fun newInstance(
            gameInitFlow: GameInitFlow,
            gameId: String?,
            game: IGames?,
            roomJid: String?,
            room: IRooms?,
            playerJids: ArrayList<String>?,
            inviterProfile: IProfiles?,
            source: EventConstants.Source,
            primaryScreen: EventConstants.PrimaryScreen,
            gameSessionId: String,
            gameInitFlowManager: GameInitFlowManager? = null
        ) = GameLoadingDialog().apply {
            val args = Bundle()
            args.putSerializable(KEY_GAME_INIT_FLOW, gameInitFlow)
            args.putString(KEY_GAME_ID, gameId)
            args.putString(KEY_ROOM_JID, roomJid)
            args.putStringArrayList(KEY_PLAYER_JIDS, playerJids)
            args.putSerializable(KEY_SOURCE, source)
            args.putSerializable(KEY_PRIMARY_SCREEN, primaryScreen)
            args.putString(KEY_GAME_SESSION_ID, gameSessionId)
            arguments = args

            this.game = game
            this.room = room
            this.inviterProfile = inviterProfile
            // A null manager leaves the field null, so onCreateDialog builds a fresh one.
            gameInitFlowManager?.let { this.gameInitFlowManager = it }
        }
    }
}
