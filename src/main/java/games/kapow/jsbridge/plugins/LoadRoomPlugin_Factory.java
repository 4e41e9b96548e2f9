/*
 * Builds LoadRoomPlugin instances for Dagger. Each get call pulls a Context, a RoomManager and an
 * ElectraService from the stored providers and passes them to the plugin's constructor. It then
 * hands the new object to the members injector before returning it.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;

import javax.inject.Provider;

public final class LoadRoomPlugin_Factory implements Factory<LoadRoomPlugin> {
  private final MembersInjector<LoadRoomPlugin> loadRoomPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ElectraService> electraServiceProvider;

  public LoadRoomPlugin_Factory(
      MembersInjector<LoadRoomPlugin> loadRoomPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ElectraService> electraServiceProvider) {
    // These asserts run only when Java assertions are enabled. With assertions off, a null
    // provider is stored anyway and fails later, when get dereferences it.
    assert loadRoomPluginMembersInjector != null;
    this.loadRoomPluginMembersInjector = loadRoomPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
  }

  @Override
  public LoadRoomPlugin get() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // inside the LoadRoomPlugin constructor. Every call yields a new plugin object.
    return MembersInjectors.injectMembers(
        loadRoomPluginMembersInjector,
        new LoadRoomPlugin(contextProvider.get(), roomManagerProvider.get(), electraServiceProvider.get()));
  }

  /**
   * Static entry point taking the same arguments as the constructor; it only wraps them in a new
   * factory.
   */
  public static Factory<LoadRoomPlugin> create(
      MembersInjector<LoadRoomPlugin> loadRoomPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ElectraService> electraServiceProvider) {
    return new LoadRoomPlugin_Factory(loadRoomPluginMembersInjector, contextProvider, roomManagerProvider, electraServiceProvider);
  }
}
