/*
 * Builds RoomStoreGetPlugin instances for Dagger. get pulls a Context, a RoomManager, a
 * RoomPrefsStore and a RoomPrefsMigrationHelper from its providers and passes them to the
 * constructor in that order. It then runs the members injector on the new object and returns it.
 * Each get call creates a separate plugin.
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

public final class RoomStoreGetPlugin_Factory implements Factory<RoomStoreGetPlugin> {
  private final MembersInjector<RoomStoreGetPlugin> roomStoreGetPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<RoomPrefsStore> roomPrefsStoreProvider;

  private final Provider<RoomPrefsMigrationHelper> roomPrefsMigrationHelperProvider;

  public RoomStoreGetPlugin_Factory(
      MembersInjector<RoomStoreGetPlugin> roomStoreGetPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<RoomPrefsStore> roomPrefsStoreProvider,
      Provider<RoomPrefsMigrationHelper> roomPrefsMigrationHelperProvider) {
    // Checked only when Java assertions are enabled. With them off, a null provider is kept and
    // fails at the first get.
    assert roomStoreGetPluginMembersInjector != null;
    this.roomStoreGetPluginMembersInjector = roomStoreGetPluginMembersInjector;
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
  public RoomStoreGetPlugin get() {
    // Member injection runs after the constructor returns, so fields filled by the injector cannot
    // be used inside the RoomStoreGetPlugin constructor.
    return MembersInjectors.injectMembers(
        roomStoreGetPluginMembersInjector,
        new RoomStoreGetPlugin(
            contextProvider.get(),
            roomManagerProvider.get(),
            roomPrefsStoreProvider.get(),
            roomPrefsMigrationHelperProvider.get()));
  }

  /**
   * Static counterpart of the constructor; it takes the same providers and only wraps them in a
   * new factory.
   */
  public static Factory<RoomStoreGetPlugin> create(
      MembersInjector<RoomStoreGetPlugin> roomStoreGetPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<RoomPrefsStore> roomPrefsStoreProvider,
      Provider<RoomPrefsMigrationHelper> roomPrefsMigrationHelperProvider) {
    return new RoomStoreGetPlugin_Factory(
        roomStoreGetPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        roomPrefsStoreProvider,
        roomPrefsMigrationHelperProvider);
  }
}
