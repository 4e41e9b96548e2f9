/*
 * Builds the PluginManager for Dagger by fetching 36 values from providers (a Context, a
 * RoomManager and 34 plugins) and passing them in one call to RoomModule's
 * providePluginManager$app_prodRelease(). create() and the constructor only store the module and
 * the providers, so nothing is fetched until get(). Each get() fetches every provider again and
 * calls the module again, keeping no PluginManager between calls. The fields, the constructor's
 * parameters, create()'s parameters and get()'s argument list all follow one order, and that order
 * is what ties each provider to its parameter in the module method.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.plugins.CloseActivityPlugin;
import games.kapow.jsbridge.plugins.DisplayActiveRoomsPlugin;
import games.kapow.jsbridge.plugins.DisplayScoreboardPlugin;
import games.kapow.jsbridge.plugins.EndSoloGamePlugin;
import games.kapow.jsbridge.plugins.FetchHistoryBeforePlugin;
import games.kapow.jsbridge.plugins.FetchHistorySincePlugin;
import games.kapow.jsbridge.plugins.GameStoreGetPlugin;
import games.kapow.jsbridge.plugins.GameStoreSetPlugin;
import games.kapow.jsbridge.plugins.GetActiveRoomsPlugin;
import games.kapow.jsbridge.plugins.GetAllPursuitsPlugin;
import games.kapow.jsbridge.plugins.GetHistoryPlugin;
import games.kapow.jsbridge.plugins.GetPlayerInfoPlugin;
import games.kapow.jsbridge.plugins.GetPursuitValuePlugin;
import games.kapow.jsbridge.plugins.GetRoomInfoPlugin;
import games.kapow.jsbridge.plugins.GetStandingsPlugin;
import games.kapow.jsbridge.plugins.GetUserInfoPlugin;
import games.kapow.jsbridge.plugins.GetUserStandingPlugin;
import games.kapow.jsbridge.plugins.HideWaitingScreenPlugin;
import games.kapow.jsbridge.plugins.InvitePlayersPlugin;
import games.kapow.jsbridge.plugins.InvokeRpcPlugin;
import games.kapow.jsbridge.plugins.LoadRoomPlugin;
import games.kapow.jsbridge.plugins.PluginManager;
import games.kapow.jsbridge.plugins.RematchPlugin;
import games.kapow.jsbridge.plugins.RoomStoreGetPlugin;
import games.kapow.jsbridge.plugins.RoomStoreSetPlugin;
import games.kapow.jsbridge.plugins.RpcInvokeLazilyPlugin;
import games.kapow.jsbridge.plugins.SendEventPlugin;
import games.kapow.jsbridge.plugins.SharePlugin;
import games.kapow.jsbridge.plugins.ShowWaitingScreenPlugin;
import games.kapow.jsbridge.plugins.StartGameWithFriendsPlugin;
import games.kapow.jsbridge.plugins.StartGameWithPlayersPlugin;
import games.kapow.jsbridge.plugins.StartGameWithRandomPlayersPlugin;
import games.kapow.jsbridge.plugins.StartSoloGamePlugin;
import games.kapow.jsbridge.plugins.UnloadRoomPlugin;
import games.kapow.jsbridge.plugins.UpdatePursuitValuePlugin;

import javax.inject.Provider;

/**
 * Supplies the PluginManager through RoomModule, from the Context, the RoomManager and every
 * plugin, in the order of the module method.
 */
public final class RoomModule_ProvidePluginManager$app_prodReleaseFactory
    implements Factory<PluginManager> {
  /**
   * The receiver of the single module call in get(). It is not itself an argument, so the 36
   * providers fill argument positions 1 to 36.
   */
  private final RoomModule module;

  /**
   * Position 1, fetched before every other provider because Java evaluates arguments left to
   * right, so the Context is resolved before the RoomManager and any plugin.
   */
  private final Provider<Context> contextProvider;

  /**
   * Position 2, the only dependency besides the Context that is not a plugin; like the Context, it
   * is fetched anew on every get().
   */
  private final Provider<RoomManager> roomManagerProvider;

  /**
   * Position 3, the first of 34 plugin providers, which run through position 36.
   */
  private final Provider<StartGameWithFriendsPlugin> startGameWithFriendsPluginProvider;

  /**
   * Position 4, fetched right after the plugin at position 3.
   */
  private final Provider<InvitePlayersPlugin> invitePlayersPluginProvider;

  /**
   * Position 5; positions 5 to 7 are the three history plugins, kept together in this order in
   * get().
   */
  private final Provider<GetHistoryPlugin> getHistoryPluginProvider;

  /**
   * Position 6.
   */
  private final Provider<FetchHistoryBeforePlugin> fetchHistoryBeforePluginProvider;

  /**
   * Position 7, the last of the three history plugins.
   */
  private final Provider<FetchHistorySincePlugin> fetchHistorySincePluginProvider;

  /**
   * Position 8.
   */
  private final Provider<SendEventPlugin> sendEventPluginProvider;

  /**
   * Position 9; positions 9 and 10 are the info plugins for a player and for a room.
   */
  private final Provider<GetPlayerInfoPlugin> getPlayerInfoPluginProvider;

  /**
   * Position 10.
   */
  private final Provider<GetRoomInfoPlugin> getRoomInfoPluginProvider;

  /**
   * Position 11.
   */
  private final Provider<EndSoloGamePlugin> endSoloGamePluginProvider;

  /**
   * Position 12.
   */
  private final Provider<UnloadRoomPlugin> unloadRoomPluginProvider;

  /**
   * Position 13; the two RPC plugins sit next to each other at 13 and 14.
   */
  private final Provider<InvokeRpcPlugin> invokeRpcPluginProvider;

  /**
   * Position 14.
   */
  private final Provider<RpcInvokeLazilyPlugin> rpcInvokeLazilyPluginProvider;

  /**
   * Position 15; positions 15 to 18 are the store plugins, with each get plugin passed just before
   * its matching set plugin.
   */
  private final Provider<GameStoreGetPlugin> gameStoreGetPluginProvider;

  /**
   * Position 16, the set plugin that pairs with the get plugin at 15.
   */
  private final Provider<GameStoreSetPlugin> gameStoreSetPluginProvider;

  /**
   * Position 17.
   */
  private final Provider<RoomStoreGetPlugin> roomStoreGetPluginProvider;

  /**
   * Position 18, the last of the four store plugins.
   */
  private final Provider<RoomStoreSetPlugin> roomStoreSetPluginProvider;

  /**
   * Position 19.
   */
  private final Provider<CloseActivityPlugin> closeActivityPluginProvider;

  /**
   * Position 20; the start-game plugins at 20 to 22 are separate from the friends plugin at
   * position 3, so all four are fetched independently.
   */
  private final Provider<StartGameWithRandomPlayersPlugin> startGameWithRandomPlayersPluginProvider;

  /**
   * Position 21.
   */
  private final Provider<StartSoloGamePlugin> startSoloGamePluginProvider;

  /**
   * Position 22.
   */
  private final Provider<StartGameWithPlayersPlugin> startGameWithPlayersPluginProvider;

  /**
   * Position 23.
   */
  private final Provider<RematchPlugin> rematchPluginProvider;

  /**
   * Position 24.
   */
  private final Provider<SharePlugin> sharePluginProvider;

  /**
   * Position 25.
   */
  private final Provider<GetUserInfoPlugin> getUserInfoPluginProvider;

  /**
   * Position 26.
   */
  private final Provider<LoadRoomPlugin> loadRoomPluginProvider;

  /**
   * Position 27, just before the two display plugins at 28 and 29.
   */
  private final Provider<GetActiveRoomsPlugin> getActiveRoomsPluginProvider;

  /**
   * Position 28.
   */
  private final Provider<DisplayScoreboardPlugin> displayScoreboardPluginProvider;

  /**
   * Position 29.
   */
  private final Provider<DisplayActiveRoomsPlugin> displayActiveRoomsPluginProvider;

  /**
   * Position 30; positions 30 and 31 are the two standings plugins.
   */
  private final Provider<GetStandingsPlugin> getStandingsPluginProvider;

  /**
   * Position 31.
   */
  private final Provider<GetUserStandingPlugin> getUserStandingPluginProvider;

  /**
   * Position 32; the show and hide plugins for the waiting screen are passed as a pair at 32 and
   * 33.
   */
  private final Provider<ShowWaitingScreenPlugin> showWaitingScreenPluginProvider;

  /**
   * Position 33.
   */
  private final Provider<HideWaitingScreenPlugin> hideWaitingScreenPluginProvider;

  /**
   * Position 34; positions 34 to 36 are the three pursuit plugins.
   */
  private final Provider<GetAllPursuitsPlugin> getAllPursuitsPluginProvider;

  /**
   * Position 35.
   */
  private final Provider<GetPursuitValuePlugin> getPursuitValuePluginProvider;

  /**
   * Position 36, the last argument, fetched last in get().
   */
  private final Provider<UpdatePursuitValuePlugin> updatePursuitValuePluginProvider;

  /**
   * Stores the module and all 36 providers without calling any of them, so building the factory
   * creates no plugin and fetches no Context; that work waits for get(). create() forwards here
   * with the same parameters in the same order.
   */
  public RoomModule_ProvidePluginManager$app_prodReleaseFactory(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<StartGameWithFriendsPlugin> startGameWithFriendsPluginProvider,
      Provider<InvitePlayersPlugin> invitePlayersPluginProvider,
      Provider<GetHistoryPlugin> getHistoryPluginProvider,
      Provider<FetchHistoryBeforePlugin> fetchHistoryBeforePluginProvider,
      Provider<FetchHistorySincePlugin> fetchHistorySincePluginProvider,
      Provider<SendEventPlugin> sendEventPluginProvider,
      Provider<GetPlayerInfoPlugin> getPlayerInfoPluginProvider,
      Provider<GetRoomInfoPlugin> getRoomInfoPluginProvider,
      Provider<EndSoloGamePlugin> endSoloGamePluginProvider,
      Provider<UnloadRoomPlugin> unloadRoomPluginProvider,
      Provider<InvokeRpcPlugin> invokeRpcPluginProvider,
      Provider<RpcInvokeLazilyPlugin> rpcInvokeLazilyPluginProvider,
      Provider<GameStoreGetPlugin> gameStoreGetPluginProvider,
      Provider<GameStoreSetPlugin> gameStoreSetPluginProvider,
      Provider<RoomStoreGetPlugin> roomStoreGetPluginProvider,
      Provider<RoomStoreSetPlugin> roomStoreSetPluginProvider,
      Provider<CloseActivityPlugin> closeActivityPluginProvider,
      Provider<StartGameWithRandomPlayersPlugin> startGameWithRandomPlayersPluginProvider,
      Provider<StartSoloGamePlugin> startSoloGamePluginProvider,
      Provider<StartGameWithPlayersPlugin> startGameWithPlayersPluginProvider,
      Provider<RematchPlugin> rematchPluginProvider,
      Provider<SharePlugin> sharePluginProvider,
      Provider<GetUserInfoPlugin> getUserInfoPluginProvider,
      Provider<LoadRoomPlugin> loadRoomPluginProvider,
      Provider<GetActiveRoomsPlugin> getActiveRoomsPluginProvider,
      Provider<DisplayScoreboardPlugin> displayScoreboardPluginProvider,
      Provider<DisplayActiveRoomsPlugin> displayActiveRoomsPluginProvider,
      Provider<GetStandingsPlugin> getStandingsPluginProvider,
      Provider<GetUserStandingPlugin> getUserStandingPluginProvider,
      Provider<ShowWaitingScreenPlugin> showWaitingScreenPluginProvider,
      Provider<HideWaitingScreenPlugin> hideWaitingScreenPluginProvider,
      Provider<GetAllPursuitsPlugin> getAllPursuitsPluginProvider,
      Provider<GetPursuitValuePlugin> getPursuitValuePluginProvider,
      Provider<UpdatePursuitValuePlugin> updatePursuitValuePluginProvider) {
    // Each assert rejects a null argument only when Java assertions are enabled. With assertions
    // off, a null is stored and surfaces only when get() dereferences it, as a
    // NullPointerException at that provider's get() call.
    assert module != null;
    this.module = module;
    // Checks and assignments alternate, so with assertions on, a null provider stops construction
    // before any later field is set.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert startGameWithFriendsPluginProvider != null;
    this.startGameWithFriendsPluginProvider = startGameWithFriendsPluginProvider;
    assert invitePlayersPluginProvider != null;
    this.invitePlayersPluginProvider = invitePlayersPluginProvider;
    assert getHistoryPluginProvider != null;
    this.getHistoryPluginProvider = getHistoryPluginProvider;
    assert fetchHistoryBeforePluginProvider != null;
    this.fetchHistoryBeforePluginProvider = fetchHistoryBeforePluginProvider;
    assert fetchHistorySincePluginProvider != null;
    this.fetchHistorySincePluginProvider = fetchHistorySincePluginProvider;
    assert sendEventPluginProvider != null;
    this.sendEventPluginProvider = sendEventPluginProvider;
    assert getPlayerInfoPluginProvider != null;
    this.getPlayerInfoPluginProvider = getPlayerInfoPluginProvider;
    assert getRoomInfoPluginProvider != null;
    this.getRoomInfoPluginProvider = getRoomInfoPluginProvider;
    assert endSoloGamePluginProvider != null;
    this.endSoloGamePluginProvider = endSoloGamePluginProvider;
    assert unloadRoomPluginProvider != null;
    this.unloadRoomPluginProvider = unloadRoomPluginProvider;
    assert invokeRpcPluginProvider != null;
    this.invokeRpcPluginProvider = invokeRpcPluginProvider;
    assert rpcInvokeLazilyPluginProvider != null;
    this.rpcInvokeLazilyPluginProvider = rpcInvokeLazilyPluginProvider;
    assert gameStoreGetPluginProvider != null;
    this.gameStoreGetPluginProvider = gameStoreGetPluginProvider;
    assert gameStoreSetPluginProvider != null;
    this.gameStoreSetPluginProvider = gameStoreSetPluginProvider;
    assert roomStoreGetPluginProvider != null;
    this.roomStoreGetPluginProvider = roomStoreGetPluginProvider;
    assert roomStoreSetPluginProvider != null;
    this.roomStoreSetPluginProvider = roomStoreSetPluginProvider;
    assert closeActivityPluginProvider != null;
    this.closeActivityPluginProvider = closeActivityPluginProvider;
    // The same check-then-assign pair repeats for every provider, in field order.
    assert startGameWithRandomPlayersPluginProvider != null;
    this.startGameWithRandomPlayersPluginProvider = startGameWithRandomPlayersPluginProvider;
    assert startSoloGamePluginProvider != null;
    this.startSoloGamePluginProvider = startSoloGamePluginProvider;
    assert startGameWithPlayersPluginProvider != null;
    this.startGameWithPlayersPluginProvider = startGameWithPlayersPluginProvider;
    assert rematchPluginProvider != null;
    this.rematchPluginProvider = rematchPluginProvider;
    assert sharePluginProvider != null;
    this.sharePluginProvider = sharePluginProvider;
    assert getUserInfoPluginProvider != null;
    this.getUserInfoPluginProvider = getUserInfoPluginProvider;
    assert loadRoomPluginProvider != null;
    this.loadRoomPluginProvider = loadRoomPluginProvider;
    assert getActiveRoomsPluginProvider != null;
    this.getActiveRoomsPluginProvider = getActiveRoomsPluginProvider;
    assert displayScoreboardPluginProvider != null;
    this.displayScoreboardPluginProvider = displayScoreboardPluginProvider;
    assert displayActiveRoomsPluginProvider != null;
    this.displayActiveRoomsPluginProvider = displayActiveRoomsPluginProvider;
    assert getStandingsPluginProvider != null;
    this.getStandingsPluginProvider = getStandingsPluginProvider;
    assert getUserStandingPluginProvider != null;
    this.getUserStandingPluginProvider = getUserStandingPluginProvider;
    assert showWaitingScreenPluginProvider != null;
    this.showWaitingScreenPluginProvider = showWaitingScreenPluginProvider;
    assert hideWaitingScreenPluginProvider != null;
    this.hideWaitingScreenPluginProvider = hideWaitingScreenPluginProvider;
    assert getAllPursuitsPluginProvider != null;
    this.getAllPursuitsPluginProvider = getAllPursuitsPluginProvider;
    assert getPursuitValuePluginProvider != null;
    this.getPursuitValuePluginProvider = getPursuitValuePluginProvider;
    // This is the last pair; a new plugin provider needs its own assert and assignment, placed to
    // match its position in the field list and in get().
    assert updatePursuitValuePluginProvider != null;
    this.updatePursuitValuePluginProvider = updatePursuitValuePluginProvider;
  }

  /**
   * Keeps no cache. Each call fetches all 36 values and calls the module once, so this class keeps
   * nothing between calls.
   */
  @Override
  public PluginManager get() {
    // Java evaluates the arguments left to right, so the providers run from the Context down to
    // the last pursuit plugin. If one throws, the later ones are not fetched and the module is not
    // called. A null result from the module becomes a NullPointerException carrying the message at
    // the end.
    return Preconditions.checkNotNull(
        module.providePluginManager$app_prodRelease(
            contextProvider.get(),
            roomManagerProvider.get(),
            startGameWithFriendsPluginProvider.get(),
            invitePlayersPluginProvider.get(),
            getHistoryPluginProvider.get(),
            fetchHistoryBeforePluginProvider.get(),
            fetchHistorySincePluginProvider.get(),
            sendEventPluginProvider.get(),
            getPlayerInfoPluginProvider.get(),
            getRoomInfoPluginProvider.get(),
            endSoloGamePluginProvider.get(),
            unloadRoomPluginProvider.get(),
            invokeRpcPluginProvider.get(),
            rpcInvokeLazilyPluginProvider.get(),
            gameStoreGetPluginProvider.get(),
            gameStoreSetPluginProvider.get(),
            roomStoreGetPluginProvider.get(),
            roomStoreSetPluginProvider.get(),
            closeActivityPluginProvider.get(),
            startGameWithRandomPlayersPluginProvider.get(),
            startSoloGamePluginProvider.get(),
            startGameWithPlayersPluginProvider.get(),
            rematchPluginProvider.get(),
            sharePluginProvider.get(),
            getUserInfoPluginProvider.get(),
            loadRoomPluginProvider.get(),
            getActiveRoomsPluginProvider.get(),
            displayScoreboardPluginProvider.get(),
            displayActiveRoomsPluginProvider.get(),
            getStandingsPluginProvider.get(),
            getUserStandingPluginProvider.get(),
            showWaitingScreenPluginProvider.get(),
            hideWaitingScreenPluginProvider.get(),
            getAllPursuitsPluginProvider.get(),
            getPursuitValuePluginProvider.get(),
            updatePursuitValuePluginProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point with the same 37 parameters as the constructor, in the same order; it
   * adds no checks beyond the constructor's asserts.
   */
  public static Factory<PluginManager> create(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<StartGameWithFriendsPlugin> startGameWithFriendsPluginProvider,
      Provider<InvitePlayersPlugin> invitePlayersPluginProvider,
      Provider<GetHistoryPlugin> getHistoryPluginProvider,
      Provider<FetchHistoryBeforePlugin> fetchHistoryBeforePluginProvider,
      Provider<FetchHistorySincePlugin> fetchHistorySincePluginProvider,
      Provider<SendEventPlugin> sendEventPluginProvider,
      Provider<GetPlayerInfoPlugin> getPlayerInfoPluginProvider,
      Provider<GetRoomInfoPlugin> getRoomInfoPluginProvider,
      Provider<EndSoloGamePlugin> endSoloGamePluginProvider,
      Provider<UnloadRoomPlugin> unloadRoomPluginProvider,
      Provider<InvokeRpcPlugin> invokeRpcPluginProvider,
      Provider<RpcInvokeLazilyPlugin> rpcInvokeLazilyPluginProvider,
      Provider<GameStoreGetPlugin> gameStoreGetPluginProvider,
      Provider<GameStoreSetPlugin> gameStoreSetPluginProvider,
      Provider<RoomStoreGetPlugin> roomStoreGetPluginProvider,
      Provider<RoomStoreSetPlugin> roomStoreSetPluginProvider,
      Provider<CloseActivityPlugin> closeActivityPluginProvider,
      Provider<StartGameWithRandomPlayersPlugin> startGameWithRandomPlayersPluginProvider,
      Provider<StartSoloGamePlugin> startSoloGamePluginProvider,
      Provider<StartGameWithPlayersPlugin> startGameWithPlayersPluginProvider,
      Provider<RematchPlugin> rematchPluginProvider,
      Provider<SharePlugin> sharePluginProvider,
      Provider<GetUserInfoPlugin> getUserInfoPluginProvider,
      Provider<LoadRoomPlugin> loadRoomPluginProvider,
      Provider<GetActiveRoomsPlugin> getActiveRoomsPluginProvider,
      Provider<DisplayScoreboardPlugin> displayScoreboardPluginProvider,
      Provider<DisplayActiveRoomsPlugin> displayActiveRoomsPluginProvider,
      Provider<GetStandingsPlugin> getStandingsPluginProvider,
      Provider<GetUserStandingPlugin> getUserStandingPluginProvider,
      Provider<ShowWaitingScreenPlugin> showWaitingScreenPluginProvider,
      Provider<HideWaitingScreenPlugin> hideWaitingScreenPluginProvider,
      Provider<GetAllPursuitsPlugin> getAllPursuitsPluginProvider,
      Provider<GetPursuitValuePlugin> getPursuitValuePluginProvider,
      Provider<UpdatePursuitValuePlugin> updatePursuitValuePluginProvider) {
    // Forwards every argument unchanged and in order. A parameter added to the constructor has to
    // be added to create() at the same position, and to the call in get().
    return new RoomModule_ProvidePluginManager$app_prodReleaseFactory(
        module,
        contextProvider,
        roomManagerProvider,
        startGameWithFriendsPluginProvider,
        invitePlayersPluginProvider,
        getHistoryPluginProvider,
        fetchHistoryBeforePluginProvider,
        fetchHistorySincePluginProvider,
        sendEventPluginProvider,
        getPlayerInfoPluginProvider,
        getRoomInfoPluginProvider,
        endSoloGamePluginProvider,
        unloadRoomPluginProvider,
        invokeRpcPluginProvider,
        rpcInvokeLazilyPluginProvider,
        gameStoreGetPluginProvider,
        gameStoreSetPluginProvider,
        roomStoreGetPluginProvider,
        roomStoreSetPluginProvider,
        closeActivityPluginProvider,
        startGameWithRandomPlayersPluginProvider,
        startSoloGamePluginProvider,
        startGameWithPlayersPluginProvider,
        rematchPluginProvider,
        sharePluginProvider,
        getUserInfoPluginProvider,
        loadRoomPluginProvider,
        getActiveRoomsPluginProvider,
        displayScoreboardPluginProvider,
        displayActiveRoomsPluginProvider,
        getStandingsPluginProvider,
        getUserStandingPluginProvider,
        showWaitingScreenPluginProvider,
        hideWaitingScreenPluginProvider,
        getAllPursuitsPluginProvider,
        getPursuitValuePluginProvider,
        updatePursuitValuePluginProvider);
  }
}
