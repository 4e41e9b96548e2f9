/*
 * Builds GetUserStandingPlugin instances for Dagger. The factory holds a members injector plus
 * providers for a context, a Jid, a standings service and a room manager. Each get() call reads
 * every provider once, in constructor order, constructs a new plugin, and runs member injection on
 * it before returning. Nothing is cached, so each call may receive a different Jid or service
 * depending on how the providers behave. The static create method wraps the same arguments in a
 * new factory.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.kratos.KratosService;
import games.kapow.olympus_commons.businessObjects.Jid;

import javax.inject.Provider;

public final class GetUserStandingPlugin_Factory implements Factory<GetUserStandingPlugin> {
  private final MembersInjector<GetUserStandingPlugin> getUserStandingPluginMembersInjector;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the Jid value handed to each new plugin; it is read again on every get() call.
   */
  private final Provider<Jid> jidProvider;

  private final Provider<KratosService> kratosServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public GetUserStandingPlugin_Factory(
      MembersInjector<GetUserStandingPlugin> getUserStandingPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<Jid> jidProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    // These checks only take effect when JVM assertions are enabled; otherwise a null provider is
    // accepted and fails later inside get().
    assert getUserStandingPluginMembersInjector != null;
    this.getUserStandingPluginMembersInjector = getUserStandingPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert kratosServiceProvider != null;
    this.kratosServiceProvider = kratosServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public GetUserStandingPlugin get() {
    // The argument order (context, Jid, service, room manager) must match the plugin constructor's
    // parameter order.
    return MembersInjectors.injectMembers(
        getUserStandingPluginMembersInjector,
        new GetUserStandingPlugin(
            contextProvider.get(),
            jidProvider.get(),
            kratosServiceProvider.get(),
            roomManagerProvider.get()));
  }

  /**
   * Static entry point taking the same five arguments as the constructor.
   */
  public static Factory<GetUserStandingPlugin> create(
      MembersInjector<GetUserStandingPlugin> getUserStandingPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<Jid> jidProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new GetUserStandingPlugin_Factory(
        getUserStandingPluginMembersInjector,
        contextProvider,
        jidProvider,
        kratosServiceProvider,
        roomManagerProvider);
  }
}
