/*
 * Builds StartGameWithPlayersPlugin objects for a Dagger graph. Each get() asks four providers for
 * a context, an ElectraService, a RoomManager and an ElectraEvents, passes them to the plugin
 * constructor in that order, then runs the members injector on the new object before returning it.
 * The static create method wraps the constructor so a component can obtain the factory from its
 * providers alone.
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

public final class StartGameWithPlayersPlugin_Factory implements Factory<StartGameWithPlayersPlugin> {
  /**
   * Applied after construction, so any field or method injection declared on the plugin runs on
   * top of what the constructor received.
   */
  private final MembersInjector<StartGameWithPlayersPlugin> startGameWithPlayersPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ElectraEvents> electraEventsProvider;

  public StartGameWithPlayersPlugin_Factory(
      MembersInjector<StartGameWithPlayersPlugin> startGameWithPlayersPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ElectraEvents> electraEventsProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside get().
    assert startGameWithPlayersPluginMembersInjector != null;
    this.startGameWithPlayersPluginMembersInjector = startGameWithPlayersPluginMembersInjector;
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
  public StartGameWithPlayersPlugin get() {
    // Java evaluates arguments left to right, so the providers are queried context first and
    // events last. injectMembers then returns the same instance it injected, not a copy.
    return MembersInjectors.injectMembers(
        startGameWithPlayersPluginMembersInjector,
        new StartGameWithPlayersPlugin(contextProvider.get(), electraServiceProvider.get(), roomManagerProvider.get(), electraEventsProvider.get()));
  }

  /**
   * Equivalent to calling the constructor; it adds no caching, so each call yields a new factory.
   */
  public static Factory<StartGameWithPlayersPlugin> create(
      MembersInjector<StartGameWithPlayersPlugin> startGameWithPlayersPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ElectraEvents> electraEventsProvider) {
    return new StartGameWithPlayersPlugin_Factory(
        startGameWithPlayersPluginMembersInjector, contextProvider, electraServiceProvider, roomManagerProvider, electraEventsProvider);
  }
}
