/*
 * Builds a RoomPrefsMigrationHelper for Dagger from three providers: the key-value store manager,
 * the room prefs store and the room manager. The constructor only keeps the providers. Each get
 * call asks all three for a value at that moment and hands them to a new helper, so nothing is
 * cached and a new helper comes back every time.
 */
package games.kapow.jsbridge;

import dagger.internal.Factory;

import games.kapow.db_stores.RoomPrefsStore;
import games.kapow.electra.models.RoomManager;
import games.kapow.kvstore.KVStoreManager;

import javax.inject.Provider;

public final class RoomPrefsMigrationHelper_Factory implements Factory<RoomPrefsMigrationHelper> {
  private final Provider<KVStoreManager> kvStoreManagerProvider;

  private final Provider<RoomPrefsStore> roomPrefsStoreProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public RoomPrefsMigrationHelper_Factory(
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<RoomPrefsStore> roomPrefsStoreProvider,
      Provider<RoomManager> roomManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException the first time get is called.
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
    assert roomPrefsStoreProvider != null;
    this.roomPrefsStoreProvider = roomPrefsStoreProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public RoomPrefsMigrationHelper get() {
    return new RoomPrefsMigrationHelper(
        kvStoreManagerProvider.get(), roomPrefsStoreProvider.get(), roomManagerProvider.get());
  }

  public static Factory<RoomPrefsMigrationHelper> create(
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<RoomPrefsStore> roomPrefsStoreProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new RoomPrefsMigrationHelper_Factory(
        kvStoreManagerProvider, roomPrefsStoreProvider, roomManagerProvider);
  }
}
