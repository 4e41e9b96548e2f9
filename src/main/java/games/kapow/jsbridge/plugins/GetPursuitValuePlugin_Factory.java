/*
 * Builds GetPursuitValuePlugin instances for Dagger from a members injector and three providers.
 * On each get() call it takes a context, a pursuit service and a room manager from their providers
 * and passes them to the plugin constructor. Member injection runs on the finished object. Nothing
 * is cached between calls, so each call creates a new plugin, and any sharing of the services
 * comes only from how the providers behave.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.pursuit.PursuitService;

import javax.inject.Provider;

public final class GetPursuitValuePlugin_Factory implements Factory<GetPursuitValuePlugin> {
  private final MembersInjector<GetPursuitValuePlugin> getPursuitValuePluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<PursuitService> pursuitServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public GetPursuitValuePlugin_Factory(
      MembersInjector<GetPursuitValuePlugin> getPursuitValuePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<PursuitService> pursuitServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    // These null checks only take effect when JVM assertions are enabled; otherwise a null
    // provider surfaces as an exception inside get().
    assert getPursuitValuePluginMembersInjector != null;
    this.getPursuitValuePluginMembersInjector = getPursuitValuePluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pursuitServiceProvider != null;
    this.pursuitServiceProvider = pursuitServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public GetPursuitValuePlugin get() {
    // The argument order (context, pursuit service, room manager) must match the constructor's
    // parameter order.
    return MembersInjectors.injectMembers(
        getPursuitValuePluginMembersInjector,
        new GetPursuitValuePlugin(
            contextProvider.get(), pursuitServiceProvider.get(), roomManagerProvider.get()));
  }

  /**
   * Static entry point with the same arguments as the constructor; it returns the factory typed as
   * the Factory interface.
   */
  public static Factory<GetPursuitValuePlugin> create(
      MembersInjector<GetPursuitValuePlugin> getPursuitValuePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<PursuitService> pursuitServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new GetPursuitValuePlugin_Factory(
        getPursuitValuePluginMembersInjector,
        contextProvider,
        pursuitServiceProvider,
        roomManagerProvider);
  }
}
