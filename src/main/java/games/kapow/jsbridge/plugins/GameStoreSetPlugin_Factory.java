/*
 * Builds GameStoreSetPlugin instances for dependency injection. It keeps one provider for each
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

public final class GameStoreSetPlugin_Factory implements Factory<GameStoreSetPlugin> {
  /**
   * Runs after construction, so any injected fields or methods on the plugin act on a fully built
   * object.
   */
  private final MembersInjector<GameStoreSetPlugin> gameStoreSetPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<GamePrefsStore> gamePrefsStoreProvider;

  private final Provider<GamePrefsMigrationHelper> gamePrefsMigrationHelperProvider;

  public GameStoreSetPlugin_Factory(
      MembersInjector<GameStoreSetPlugin> gameStoreSetPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GamePrefsStore> gamePrefsStoreProvider,
      Provider<GamePrefsMigrationHelper> gamePrefsMigrationHelperProvider) {
    // These null checks run only when Java assertions are enabled; when they are off, a null
    // provider or injector fails only when get first uses it.
    assert gameStoreSetPluginMembersInjector != null;
    this.gameStoreSetPluginMembersInjector = gameStoreSetPluginMembersInjector;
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
  public GameStoreSetPlugin get() {
    // Java evaluates the arguments left to right, so the providers are called in constructor
    // order. Nothing is cached, so each get call returns a new plugin.
    return MembersInjectors.injectMembers(
        gameStoreSetPluginMembersInjector,
        new GameStoreSetPlugin(
            contextProvider.get(),
            roomManagerProvider.get(),
            gamePrefsStoreProvider.get(),
            gamePrefsMigrationHelperProvider.get()));
  }

  public static Factory<GameStoreSetPlugin> create(
      MembersInjector<GameStoreSetPlugin> gameStoreSetPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GamePrefsStore> gamePrefsStoreProvider,
      Provider<GamePrefsMigrationHelper> gamePrefsMigrationHelperProvider) {
    return new GameStoreSetPlugin_Factory(
        gameStoreSetPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        gamePrefsStoreProvider,
        gamePrefsMigrationHelperProvider);
  }
}
