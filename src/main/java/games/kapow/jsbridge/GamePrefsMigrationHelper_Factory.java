/*
 * Dagger factory that builds a GamePrefsMigrationHelper from key-value store, room and game-prefs
 * store providers; each get() reads all three providers and returns a new helper.
 */
package games.kapow.jsbridge;

import dagger.internal.Factory;

import games.kapow.db_stores.GamePrefsStore;
import games.kapow.electra.models.RoomManager;
import games.kapow.kvstore.KVStoreManager;

import javax.inject.Provider;

public final class GamePrefsMigrationHelper_Factory implements Factory<GamePrefsMigrationHelper> {
  private final Provider<KVStoreManager> kvStoreManagerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<GamePrefsStore> gamePrefsStoreProvider;

  public GamePrefsMigrationHelper_Factory(
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GamePrefsStore> gamePrefsStoreProvider) {
    // These null checks run only when Java assertions are enabled.
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert gamePrefsStoreProvider != null;
    this.gamePrefsStoreProvider = gamePrefsStoreProvider;
  }

  @Override
  public GamePrefsMigrationHelper get() {
    // Arguments are passed in the constructor's order: key-value store manager, room manager, then
    // game-prefs store.
    return new GamePrefsMigrationHelper(
        kvStoreManagerProvider.get(), roomManagerProvider.get(), gamePrefsStoreProvider.get());
  }

  /**
   * Static entry that only stores the providers; nothing is built until get() is called.
   */
  public static Factory<GamePrefsMigrationHelper> create(
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GamePrefsStore> gamePrefsStoreProvider) {
    return new GamePrefsMigrationHelper_Factory(
        kvStoreManagerProvider, roomManagerProvider, gamePrefsStoreProvider);
  }
}
