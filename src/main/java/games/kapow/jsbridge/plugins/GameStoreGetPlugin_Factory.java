/*
 * Builds GameStoreGetPlugin instances for dependency injection. It keeps one provider for each
 * constructor argument. Each get call pulls a fresh value from every provider, constructs a new
 * plugin and passes it to the members injector before returning it. create is a static shortcut
 * over the same constructor, so callers may use either.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.db_stores.GamePrefsStore;
import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.GamePrefsMigrationHelper;

import javax.inject.Provider;

public final class GameStoreGetPlugin_Factory implements Factory<GameStoreGetPlugin> {
  /**
   * Runs after construction, so any injected fields or methods on the plugin act on a fully built
   * object.
   */
  private final MembersInjector<GameStoreGetPlugin> gameStoreGetPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<GamePrefsStore> gamePrefsStoreProvider;

  private final Provider<GamePrefsMigrationHelper> gamePrefsMigrationHelperProvider;

  public GameStoreGetPlugin_Factory(
      MembersInjector<GameStoreGetPlugin> gameStoreGetPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GamePrefsStore> gamePrefsStoreProvider,
      Provider<GamePrefsMigrationHelper> gamePrefsMigrationHelperProvider) {
    // These null checks run only when Java assertions are enabled; when they are off, a null
    // provider or injector fails only when get first uses it.
    assert gameStoreGetPluginMembersInjector != null;
    this.gameStoreGetPluginMembersInjector = gameStoreGetPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert gamePrefsStoreProvider != null;
    this.gamePrefsStoreProvider = gamePrefsStoreProvider;
    assert gamePrefsMigrationHelperProvider != null;
    this.gamePrefsMigrationHelperProvider = gamePrefsMigrationHelperProvider;
  }

  @Override
  public GameStoreGetPlugin get() {
    // Java evaluates the arguments left to right, so the providers are called in constructor
    // order. Nothing is cached, so two get calls give two distinct plugins, each with its own
    // Gson.
    return MembersInjectors.injectMembers(
        gameStoreGetPluginMembersInjector,
        new GameStoreGetPlugin(
            contextProvider.get(),
            roomManagerProvider.get(),
            gamePrefsStoreProvider.get(),
            gamePrefsMigrationHelperProvider.get()));
  }

  public static Factory<GameStoreGetPlugin> create(
      MembersInjector<GameStoreGetPlugin> gameStoreGetPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GamePrefsStore> gamePrefsStoreProvider,
      Provider<GamePrefsMigrationHelper> gamePrefsMigrationHelperProvider) {
    return new GameStoreGetPlugin_Factory(
        gameStoreGetPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        gamePrefsStoreProvider,
        gamePrefsMigrationHelperProvider);
  }
}
