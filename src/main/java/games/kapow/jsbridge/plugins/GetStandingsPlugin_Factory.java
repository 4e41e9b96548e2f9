/*
 * Builds GetStandingsPlugin instances for Dagger from a members injector plus providers for a
 * context, a standings service and a room manager. Each get() call reads each provider once, in
 * constructor order, creates a new plugin, and runs member injection on it before returning.
 * Nothing is cached between calls, so any sharing of these dependencies comes only from the
 * providers.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.kratos.KratosService;

import javax.inject.Provider;

public final class GetStandingsPlugin_Factory implements Factory<GetStandingsPlugin> {
  private final MembersInjector<GetStandingsPlugin> getStandingsPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<KratosService> kratosServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public GetStandingsPlugin_Factory(
      MembersInjector<GetStandingsPlugin> getStandingsPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert getStandingsPluginMembersInjector != null;
    this.getStandingsPluginMembersInjector = getStandingsPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert kratosServiceProvider != null;
    this.kratosServiceProvider = kratosServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public GetStandingsPlugin get() {
    // The argument order (context, service, room manager) must match the plugin constructor's
    // parameter order.
    return MembersInjectors.injectMembers(
        getStandingsPluginMembersInjector,
        new GetStandingsPlugin(
            contextProvider.get(), kratosServiceProvider.get(), roomManagerProvider.get()));
  }

  /**
   * Static entry point taking the same arguments as the constructor.
   */
  public static Factory<GetStandingsPlugin> create(
      MembersInjector<GetStandingsPlugin> getStandingsPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new GetStandingsPlugin_Factory(
        getStandingsPluginMembersInjector, contextProvider, kratosServiceProvider, roomManagerProvider);
  }
}
