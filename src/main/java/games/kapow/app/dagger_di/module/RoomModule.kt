/*
 * Supplies one game room's object graph: the module is created with a RoomManager and a game
 * session id, and Dagger hands out singletons built from them that link the game's web view to
 * native code. The game's JS bridge version string is parsed into Version, which picks the
 * EventManager and is passed on to PluginManager. Plugins that need UI get lambdas that show
 * fragments or dialogs through the injected FragmentManager, and those lambdas run only when the
 * plugin calls them. provideWebView then joins PluginManager and EventManager into a GameWebView,
 * or reuses a cached view for the same room and game.
 */
package games.kapow.app.dagger_di.module

import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

import dagger.Module
import dagger.Provides

import games.kapow.app.app_utils.WebViewCache
import games.kapow.app.ui.dialogs.LateRematchRequestDialog
import games.kapow.app.ui.dialogs.WaitingScreenDialog
import games.kapow.app.ui.fragments.FriendsListBottomSheetFragment
import games.kapow.app.ui.fragments.LeaderboardFragment
import games.kapow.app.ui.fragments.OngoingGamesBottomSheetFragment
import games.kapow.electra.ElectraEvents
import games.kapow.electra.ElectraService
import games.kapow.electra.models.RoomManager
import games.kapow.jsbridge.JsBridge.Version
import games.kapow.jsbridge.events.EventManager
import games.kapow.jsbridge.events.EventsV1
import games.kapow.jsbridge.events.EventsV1Point1
import games.kapow.jsbridge.plugins.CloseActivityPlugin
import games.kapow.jsbridge.plugins.DisplayActiveRoomsPlugin
import games.kapow.jsbridge.plugins.DisplayScoreboardPlugin
import games.kapow.jsbridge.plugins.EndSoloGamePlugin
import games.kapow.jsbridge.plugins.FetchHistoryBeforePlugin
import games.kapow.jsbridge.plugins.FetchHistorySincePlugin
import games.kapow.jsbridge.plugins.GameStoreGetPlugin
import games.kapow.jsbridge.plugins.GameStoreSetPlugin
import games.kapow.jsbridge.plugins.GetActiveRoomsPlugin
import games.kapow.jsbridge.plugins.GetAllPursuitsPlugin
import games.kapow.jsbridge.plugins.GetHistoryPlugin
import games.kapow.jsbridge.plugins.GetPlayerInfoPlugin
import games.kapow.jsbridge.plugins.GetPursuitValuePlugin
import games.kapow.jsbridge.plugins.GetRoomInfoPlugin
import games.kapow.jsbridge.plugins.GetStandingsPlugin
import games.kapow.jsbridge.plugins.GetUserInfoPlugin
import games.kapow.jsbridge.plugins.GetUserStandingPlugin
import games.kapow.jsbridge.plugins.HideWaitingScreenPlugin
import games.kapow.jsbridge.plugins.InvitePlayersPlugin
import games.kapow.jsbridge.plugins.InvokeRpcPlugin
import games.kapow.jsbridge.plugins.LoadRoomPlugin
import games.kapow.jsbridge.plugins.PluginManager
import games.kapow.jsbridge.plugins.RematchPlugin
import games.kapow.jsbridge.plugins.RoomStoreGetPlugin
import games.kapow.jsbridge.plugins.RoomStoreSetPlugin
import games.kapow.jsbridge.plugins.RpcInvokeLazilyPlugin
import games.kapow.jsbridge.plugins.SendEventPlugin
import games.kapow.jsbridge.plugins.SharePlugin
import games.kapow.jsbridge.plugins.ShowWaitingScreenPlugin
import games.kapow.jsbridge.plugins.StartGameWithFriendsPlugin
import games.kapow.jsbridge.plugins.StartGameWithPlayersPlugin
import games.kapow.jsbridge.plugins.StartGameWithRandomPlayersPlugin
import games.kapow.jsbridge.plugins.StartSoloGamePlugin
import games.kapow.jsbridge.plugins.UnloadRoomPlugin
import games.kapow.jsbridge.plugins.UpdatePursuitValuePlugin
import games.kapow.jsbridge.ui.webview.GameWebView
import games.kapow.kratos.KratosEvents
import games.kapow.medusa.EventConstants.Source
import games.kapow.medusa.EventUtils
import games.kapow.olympus_commons.businessObjects.Jid

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ExecutorService

import javax.inject.Named
import javax.inject.Singleton

import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

/**
 * The constructor values are returned unchanged by provideRoomManager and provideGameSessionId, so
 * every consumer in this graph shares one RoomManager and one session id, and providers that read
 * the roomManager field directly get that same object.
 */
@Module
class RoomModule(
    private val roomManager: RoomManager,
    private val gameSessionId: String
) {

  companion object {
    /**
     * Used by provideEventManager and provideWebView to record the version fallback and the cache
     * hit or miss.
     */
    private val logger = LoggerFactory.getTrimmer(RoomModule::class.java.simpleName)
  }

  @Singleton
  @Provides
  internal fun provideRoomManager(): RoomManager {
    return roomManager
  }

  @Singleton
  @Provides
  @Named("JsBridgeExecutor")
  internal fun provideJsBridgeExecutor(): ExecutorService {
    // Being @Singleton, every injection of the JsBridgeExecutor name in this component gets this
    // one executor, which InvitePlayersPlugin's picker result is moved onto.
    return ExecutorUtils.getNewSingleThreadedExecutor("js-bridge")
  }

  @Singleton
  @Provides
  internal fun provideEventManager(roomManager: RoomManager): EventManager {
    // Built first because it serves both as the Version.ONE choice and as the fallback when no
    // version is known.
    val eventsV1 = EventsV1(roomManager)

    // A null version string on the game gives null here, and the ?. on the next statement then
    // sends it to the fallback branch.
    val jsBridgeVersion = (roomManager.game.jsBridgeVersion)?.let { version ->
      Version.getEnum(version)
    }

    // The inner return leaves provideEventManager straight from the let lambda. Because the when
    // is used as a value, it must cover every Version constant, so adding a constant stops
    // compilation until it is placed in one of these branches.
    return jsBridgeVersion?.let { version ->
      return when (version) {
        Version.ONE -> eventsV1
        // All versions from ONE_POINT_ONE through TWO_POINT_TWO share EventsV1Point1, built with
        // the same roomManager as the V1 object.
        Version.ONE_POINT_ONE,
        Version.ONE_POINT_TWO,
        Version.ONE_POINT_THREE,
        Version.ONE_POINT_FOUR,
        Version.ONE_POINT_FIVE,
        Version.ONE_POINT_SIX,
        Version.TWO,
        Version.TWO_POINT_ONE,
        Version.TWO_POINT_TWO -> EventsV1Point1(roomManager)
      }

    } ?: kotlin.run {
      // Reached only when no Version was obtained, so the game still gets working V1 events
      // instead of no EventManager.
      logger.warn("Loading incompatible EventManager")
      return eventsV1
    }
  }

  @Singleton
  @Provides
  @Named("GameSessionId")
  internal fun provideGameSessionId(): String {
    // Read by provideDisplayActiveRoomsPlugin through the GameSessionId name.
    return gameSessionId
  }

  @Singleton
  @Provides
  internal fun provideStartGameWithFriendsPlugin(
      context: Context,
      roomManager: RoomManager,
      supportFragmentManager: FragmentManager
  ): StartGameWithFriendsPlugin {
    // The plugin passes minPlayers and maxPlayers; each call shows a new picker and returns a
    // single made from the first item of resultBridge, which fails with an error if the bridge
    // completes without emitting.
    return StartGameWithFriendsPlugin(context, roomManager) { minPlayers, maxPlayers ->
      val selectFriendsBottomSheetFragment =
          FriendsListBottomSheetFragment.getInstance(minPlayers, maxPlayers)
      selectFriendsBottomSheetFragment.show(
          supportFragmentManager,
          FriendsListBottomSheetFragment::class.java.simpleName
      )
      // No observeOn is applied here, unlike InvitePlayersPlugin, so the picked result arrives on
      // whichever thread resultBridge emits on.
      return@StartGameWithFriendsPlugin selectFriendsBottomSheetFragment.resultBridge
          .firstOrError()
    }
  }

  @Singleton
  @Provides
  internal fun provideRematchPlugin(
      context: Context,
      fragmentManager: FragmentManager,
      jid: Jid,
      electraService: ElectraService,
      electraEvents: ElectraEvents
  ): RematchPlugin {
    // The dialog lambda captures fragmentManager; the late-rematch dialog is created only when
    // RematchPlugin invokes it, and the plugin gets the shown DialogFragment back.
    return RematchPlugin(
        context = context,
        electraService = electraService,
        jid = jid,
        roomManager = roomManager,
        showLateRematchRequestDialog = {
          showAndReturnLateRematchRequestedErrorFragment(fragmentManager)
        },
        electraEvents = electraEvents
    )
  }

  @Singleton
  @Provides
  internal fun provideShowWaitingScreenPlugin(
      context: Context,
      fragmentManager: FragmentManager
  ): ShowWaitingScreenPlugin {
    return ShowWaitingScreenPlugin(context, roomManager) {
      // Each call creates a new WaitingScreenDialog; hiding is left to HideWaitingScreenPlugin,
      // which gets only WaitingScreenDialog.TAG and a fragment manager, not this instance.
      WaitingScreenDialog().show(fragmentManager)
    }
  }

  @Singleton
  @Provides
  internal fun provideHideWaitingScreenPlugin(
      context: Context,
      supportFragmentManager: FragmentManager
  ): HideWaitingScreenPlugin {
    // Given a tag rather than a dialog reference, so it is not tied to any single dialog created
    // by ShowWaitingScreenPlugin.
    return HideWaitingScreenPlugin(context, WaitingScreenDialog.TAG, supportFragmentManager)
  }

  @Singleton
  @Provides
  internal fun provideInvitePlayersPlugin(
      context: Context,
      roomManager: RoomManager,
      supportFragmentManager: FragmentManager,
      @Named("JsBridgeExecutor") jsBridgeExecutor: ExecutorService
  ): InvitePlayersPlugin {
    // This uses the same picker and tag as StartGameWithFriendsPlugin, so both plugins share one
    // fragment tag. The picked room reaches the plugin on the js-bridge thread, where the room's
    // pushes change its players, so its answer is not built while a push changes them.
    return InvitePlayersPlugin(context, roomManager) { minPlayers, maxPlayers ->
      val selectFriendsBottomSheetFragment =
          FriendsListBottomSheetFragment.getInstance(minPlayers, maxPlayers)
      selectFriendsBottomSheetFragment.show(
          supportFragmentManager,
          FriendsListBottomSheetFragment::class.java.simpleName
      )
      // observeOn moves only the delivery of the result onto the executor; creating and showing
      // the picker still happen on the thread that called the lambda.
      return@InvitePlayersPlugin selectFriendsBottomSheetFragment.resultBridge
          .firstOrError()
          .observeOn(Schedulers.from(jsBridgeExecutor))
    }
  }

  @Singleton
  @Provides
  internal fun provideDisplayScoreboardPlugin(
      context: Context,
      supportFragmentManager: FragmentManager,
      kratosEvents: KratosEvents,
      roomManager: RoomManager
  ): DisplayScoreboardPlugin {
    // getFragment only builds a LeaderboardFragment from board, audience and metrics; when and how
    // it is shown is left to the plugin, which also holds supportFragmentManager.
    return DisplayScoreboardPlugin(
        context = context,
        kratosEvents = kratosEvents,
        roomManager = roomManager,
        supportFragmentManager = supportFragmentManager,
        getFragment = { board, defaultAudience, metrics ->
          return@DisplayScoreboardPlugin LeaderboardFragment.getInstance(
              board,
              defaultAudience,
              metrics
          )
        }
    )
  }

  @Singleton
  @Provides
  internal fun provideDisplayActiveRoomsPlugin(
      context: Context,
      supportFragmentManager: FragmentManager,
      eventUtils: EventUtils,
      @Named("GameSessionId") gameSessionId: String,
      roomManager: RoomManager
  ): DisplayActiveRoomsPlugin {
    // Each click creates a new OngoingGamesBottomSheetFragment with the IN_GAME source string and
    // shows it, and the plugin also gets the session id for its own use.
    return DisplayActiveRoomsPlugin(
        context = context,
        eventUtils = eventUtils,
        gameSessionId = gameSessionId,
        roomManager = roomManager,
        onShowActiveRoomsClicked = {
          OngoingGamesBottomSheetFragment.newInstance(
              Source.IN_GAME.toString()
          ).show(supportFragmentManager, "")
        }
    )
  }

  @Singleton
  @Provides
  internal fun providePluginManager(
      context: Context,
      roomManager: RoomManager,
      startGameWithFriendsPlugin: StartGameWithFriendsPlugin,
      invitePlayersPlugin: InvitePlayersPlugin,
      getHistoryPlugin: GetHistoryPlugin,
      fetchHistoryBeforePlugin: FetchHistoryBeforePlugin,
      fetchHistorySincePlugin: FetchHistorySincePlugin,
      sendEventPlugin: SendEventPlugin,
      getPlayerInfoPlugin: GetPlayerInfoPlugin,
      getRoomInfoPlugin: GetRoomInfoPlugin,
      endSoloGamePlugin: EndSoloGamePlugin,
      unloadRoomPlugin: UnloadRoomPlugin,
      invokeRpcPlugin: InvokeRpcPlugin,
      rpcInvokeLazilyPlugin: RpcInvokeLazilyPlugin,
      gameStoreGetPlugin: GameStoreGetPlugin,
      gameStoreSetPlugin: GameStoreSetPlugin,
      roomStoreGetPlugin: RoomStoreGetPlugin,
      roomStoreSetPlugin: RoomStoreSetPlugin,
      closeActivityPlugin: CloseActivityPlugin,
      startGameWithRandomPlayersPlugin: StartGameWithRandomPlayersPlugin,
      startSoloGamePlugin: StartSoloGamePlugin,
      startGameWithPlayersPlugin: StartGameWithPlayersPlugin,
      rematchPlugin: RematchPlugin,
      sharePlugin: SharePlugin,
      getUserInfoPlugin: GetUserInfoPlugin,
      loadRoomPlugin: LoadRoomPlugin,
      getActiveRoomsPlugin: GetActiveRoomsPlugin,
      displayScoreboardPlugin: DisplayScoreboardPlugin,
      displayActiveRoomsPlugin: DisplayActiveRoomsPlugin,
      getStandingsPlugin: GetStandingsPlugin,
      getUserStandingPlugin: GetUserStandingPlugin,
      showWaitingScreenPlugin: ShowWaitingScreenPlugin,
      hideWaitingScreenPlugin: HideWaitingScreenPlugin,
      getAllPursuitsPlugin: GetAllPursuitsPlugin,
      getPursuitValuePlugin: GetPursuitValuePlugin,
      updatePursuitValuePlugin: UpdatePursuitValuePlugin
  ): PluginManager {
    // Same nullable parse as in provideEventManager, but here a null result is passed on to
    // PluginManager instead of being replaced with a default.
    val jsBridgeVersion = (roomManager.game.jsBridgeVersion)?.let { version ->
      Version.getEnum(version)
    }

    // Each of the 34 injected plugins appears once in this list, in an order that differs from the
    // parameters; a plugin added to the parameters but not here is injected and never handed to
    // PluginManager.
    return PluginManager(
        context, listOf(
        getHistoryPlugin,
        fetchHistoryBeforePlugin,
        fetchHistorySincePlugin,
        sendEventPlugin,
        getPlayerInfoPlugin,
        getRoomInfoPlugin,
        endSoloGamePlugin,
        unloadRoomPlugin,
        rpcInvokeLazilyPlugin,
        gameStoreGetPlugin,
        gameStoreSetPlugin,
        roomStoreGetPlugin,
        roomStoreSetPlugin,
        getUserInfoPlugin,
        sharePlugin,
        closeActivityPlugin,
        startGameWithFriendsPlugin,
        startGameWithRandomPlayersPlugin,
        startSoloGamePlugin,
        startGameWithPlayersPlugin,
        invitePlayersPlugin,
        rematchPlugin,
        getActiveRoomsPlugin,
        loadRoomPlugin,
        displayScoreboardPlugin,
        invokeRpcPlugin,
        displayActiveRoomsPlugin,
        getStandingsPlugin,
        getUserStandingPlugin,
        showWaitingScreenPlugin,
        hideWaitingScreenPlugin,
        getAllPursuitsPlugin,
        getPursuitValuePlugin,
        updatePursuitValuePlugin
    ), jsBridgeVersion
    )
  }

  @Singleton
  @Provides
  internal fun provideWebView(
      context: Context,
      pluginManager: PluginManager,
      eventManager: EventManager,
      webViewCache: WebViewCache,
      roomManager: RoomManager
  ): GameWebView {
    // The lookup key is the room and game of the same RoomManager, and a null result falls through
    // to building a new view.
    val gameWebView = webViewCache.getFromCache(roomManager.room, roomManager.game)

    return gameWebView?.let { webView ->
      //Get Plugin Manager from the Cached Game web view object
      logger.debug("Loading web view from Cache")

      val cachedPluginManager = webView.pluginManager
      // The cached view keeps its own PluginManager; putAll copies this graph's entries into its
      // pluginMap, replacing entries with equal keys, so those keys now map to plugins holding
      // this graph's context, fragment manager and RoomManager. Entries found only in the cached
      // map stay, and the freshly injected eventManager is not applied on this path.
      cachedPluginManager.pluginMap.putAll(pluginManager.pluginMap)

      return webView

    } ?: kotlin.run {
      logger.debug("Web view not in Cache")

      // A new view is wired with both injected managers, so its plugins and events come from this
      // graph alone.
      return GameWebView(
          context,
          pluginManager,
          eventManager
      )
    }
  }

  /**
   * Creates and shows a new LateRematchRequestDialog on every call and returns it, giving
   * RematchPlugin a handle to the dialog it just displayed.
   */
  private fun showAndReturnLateRematchRequestedErrorFragment(fragmentManager: FragmentManager): DialogFragment {
    val lateRematchRequestDialog = LateRematchRequestDialog()
    lateRematchRequestDialog.show(fragmentManager)
    return lateRematchRequestDialog
  }
}
