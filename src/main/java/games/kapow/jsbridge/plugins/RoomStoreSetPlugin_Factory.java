/*
 * Creates RoomStoreSetPlugin objects for Dagger. On each get it asks its providers for a Context,
 * a RoomManager, a RoomPrefsStore and a RoomPrefsMigrationHelper and calls the constructor with
 * them in that order. It then lets the members injector fill the new object before returning it,
 * so every call produces a new plugin.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.db_stores.RoomPrefsStore;
import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.RoomPrefsMigrationHelper;

import javax.inject.Provider;

public final class RoomStoreSetPlugin_Factory implements Factory<RoomStoreSetPlugin> {
  private final MembersInjector<RoomStoreSetPlugin> roomStoreSetPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<RoomPrefsStore> roomPrefsStoreProvider;

  private final Provider<RoomPrefsMigrationHelper> roomPrefsMigrationHelperProvider;

  public RoomStoreSetPlugin_Factory(
      MembersInjector<RoomStoreSetPlugin> roomStoreSetPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<RoomPrefsStore> roomPrefsStoreProvider,
      Provider<RoomPrefsMigrationHelper> roomPrefsMigrationHelperProvider) {
    // These checks apply only when Java assertions are enabled. Otherwise a null provider is
    // accepted here and fails when get first calls it.
    assert roomStoreSetPluginMembersInjector != null;
    this.roomStoreSetPluginMembersInjector = roomStoreSetPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert roomPrefsStoreProvider != null;
    this.roomPrefsStoreProvider = roomPrefsStoreProvider;
    assert roomPrefsMigrationHelperProvider != null;
    this.roomPrefsMigrationHelperProvider = roomPrefsMigrationHelperProvider;
  }

  @Override
  public RoomStoreSetPlugin get() {
    // The constructor finishes before member injection starts, so the RoomStoreSetPlugin
    // constructor cannot rely on any injector-set fields.
    return MembersInjectors.injectMembers(
        roomStoreSetPluginMembersInjector,
        new RoomStoreSetPlugin(
            contextProvider.get(),
            roomManagerProvider.get(),
            roomPrefsStoreProvider.get(),
            roomPrefsMigrationHelperProvider.get()));
  }

  /**
   * Static creation method with the constructor's exact parameters; it adds no logic of its own.
   */
  public static Factory<RoomStoreSetPlugin> create(
      MembersInjector<RoomStoreSetPlugin> roomStoreSetPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<RoomPrefsStore> roomPrefsStoreProvider,
      Provider<RoomPrefsMigrationHelper> roomPrefsMigrationHelperProvider) {
    return new RoomStoreSetPlugin_Factory(
        roomStoreSetPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        roomPrefsStoreProvider,
        roomPrefsMigrationHelperProvider);
  }
}
