/*
 * Creates UnloadRoomPlugin objects for Dagger from just two providers, a context and a
 * RoomManager. get() builds the plugin from their current values and then applies the members
 * injector before returning the instance.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;

import javax.inject.Provider;

public final class UnloadRoomPlugin_Factory implements Factory<UnloadRoomPlugin> {
  private final MembersInjector<UnloadRoomPlugin> unloadRoomPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public UnloadRoomPlugin_Factory(
      MembersInjector<UnloadRoomPlugin> unloadRoomPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider) {
    // Asserts are skipped unless assertions are enabled, so a null argument otherwise surfaces as
    // a NullPointerException in get().
    assert unloadRoomPluginMembersInjector != null;
    this.unloadRoomPluginMembersInjector = unloadRoomPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public UnloadRoomPlugin get() {
    // Constructor arguments come first, then member injection on that same object, so injected
    // fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        unloadRoomPluginMembersInjector,
        new UnloadRoomPlugin(contextProvider.get(), roomManagerProvider.get()));
  }

  public static Factory<UnloadRoomPlugin> create(
      MembersInjector<UnloadRoomPlugin> unloadRoomPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new UnloadRoomPlugin_Factory(
        unloadRoomPluginMembersInjector, contextProvider, roomManagerProvider);
  }
}
