/*
 * Supplies StartSoloGamePlugin objects to a Dagger graph. It has the same dependencies as the
 * multiplayer start plugin factory: a context, an ElectraService, a RoomManager and an
 * ElectraEvents. On each get() it reads every provider, constructs the plugin with those values
 * and hands it to the members injector, which finishes injection and returns it. Whether repeated
 * get() calls share service instances depends on how each provider is scoped, not on this class.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.ElectraEvents;
import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;

import javax.inject.Provider;

public final class StartSoloGamePlugin_Factory implements Factory<StartSoloGamePlugin> {
  private final MembersInjector<StartSoloGamePlugin> startSoloGamePluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ElectraEvents> electraEventsProvider;

  public StartSoloGamePlugin_Factory(
      MembersInjector<StartSoloGamePlugin> startSoloGamePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ElectraEvents> electraEventsProvider) {
    // With assertions disabled these checks vanish, so a null argument is only detected when get()
    // first dereferences it.
    assert startSoloGamePluginMembersInjector != null;
    this.startSoloGamePluginMembersInjector = startSoloGamePluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert electraEventsProvider != null;
    this.electraEventsProvider = electraEventsProvider;
  }

  @Override
  public StartSoloGamePlugin get() {
    // The argument order must match the StartSoloGamePlugin constructor exactly. Reordering the
    // parameters there requires changing this call too.
    return MembersInjectors.injectMembers(
        startSoloGamePluginMembersInjector,
        new StartSoloGamePlugin(contextProvider.get(), electraServiceProvider.get(), roomManagerProvider.get(), electraEventsProvider.get()));
  }

  /**
   * Static shortcut for the constructor with identical argument order; each call creates an
   * independent factory.
   */
  public static Factory<StartSoloGamePlugin> create(
          MembersInjector<StartSoloGamePlugin> startSoloGamePluginMembersInjector,
          Provider<Context> contextProvider,
          Provider<ElectraService> electraServiceProvider,
          Provider<RoomManager> roomManagerProvider,
          Provider<ElectraEvents> electraEventsProvider) {
    return new StartSoloGamePlugin_Factory(
            startSoloGamePluginMembersInjector, contextProvider, electraServiceProvider, roomManagerProvider, electraEventsProvider);
  }
}
