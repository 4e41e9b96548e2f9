/*
 * Produces UpdatePursuitValuePlugin objects for a Dagger graph from a context, a PursuitService
 * and a RoomManager provider. Each get() reads all three providers, constructs the plugin in that
 * parameter order, and passes it through the members injector, which returns the finished object.
 * create() builds the factory itself from the same providers.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.pursuit.PursuitService;

import javax.inject.Provider;

public final class UpdatePursuitValuePlugin_Factory implements Factory<UpdatePursuitValuePlugin> {
  private final MembersInjector<UpdatePursuitValuePlugin> updatePursuitValuePluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<PursuitService> pursuitServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public UpdatePursuitValuePlugin_Factory(
      MembersInjector<UpdatePursuitValuePlugin> updatePursuitValuePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<PursuitService> pursuitServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    // Null checks only take effect with assertions enabled; without them, a missing provider fails
    // on the first get().
    assert updatePursuitValuePluginMembersInjector != null;
    this.updatePursuitValuePluginMembersInjector = updatePursuitValuePluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pursuitServiceProvider != null;
    this.pursuitServiceProvider = pursuitServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public UpdatePursuitValuePlugin get() {
    // PursuitService is read before RoomManager, matching the plugin constructor; any lazy
    // initialisation inside the providers follows that order.
    return MembersInjectors.injectMembers(
        updatePursuitValuePluginMembersInjector,
        new UpdatePursuitValuePlugin(
            contextProvider.get(), pursuitServiceProvider.get(), roomManagerProvider.get()));
  }

  /**
   * Same as calling the constructor; it exists so components can build the factory without using
   * new.
   */
  public static Factory<UpdatePursuitValuePlugin> create(
      MembersInjector<UpdatePursuitValuePlugin> updatePursuitValuePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<PursuitService> pursuitServiceProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new UpdatePursuitValuePlugin_Factory(
        updatePursuitValuePluginMembersInjector,
        contextProvider,
        pursuitServiceProvider,
        roomManagerProvider);
  }
}
