/*
 * Builds GetActiveRoomsPlugin instances for dependency injection, with one provider for each of
 * the context, room manager and ElectraService arguments. Each get call pulls fresh values,
 * constructs a new plugin and runs the members injector on it before returning it. create is a
 * static shortcut over the constructor.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;

import javax.inject.Provider;

public final class GetActiveRoomsPlugin_Factory implements Factory<GetActiveRoomsPlugin> {
  /**
   * Runs on each new plugin after its constructor, so injected members act on a fully built
   * object.
   */
  private final MembersInjector<GetActiveRoomsPlugin> getActiveRoomsPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ElectraService> electraServiceProvider;

  public GetActiveRoomsPlugin_Factory(
      MembersInjector<GetActiveRoomsPlugin> getActiveRoomsPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ElectraService> electraServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails only
    // when get calls it.
    assert getActiveRoomsPluginMembersInjector != null;
    this.getActiveRoomsPluginMembersInjector = getActiveRoomsPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
  }

  @Override
  public GetActiveRoomsPlugin get() {
    // The providers are called left to right in constructor order, and each call builds a distinct
    // plugin.
    return MembersInjectors.injectMembers(
        getActiveRoomsPluginMembersInjector,
        new GetActiveRoomsPlugin(
            contextProvider.get(), roomManagerProvider.get(), electraServiceProvider.get()));
  }

  public static Factory<GetActiveRoomsPlugin> create(
      MembersInjector<GetActiveRoomsPlugin> getActiveRoomsPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ElectraService> electraServiceProvider) {
    return new GetActiveRoomsPlugin_Factory(
        getActiveRoomsPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        electraServiceProvider);
  }
}
