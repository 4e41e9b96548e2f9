/*
 * Builds StartGameWithRandomPlayersPlugin objects for Dagger. get() takes one value from each of
 * six providers and passes them to the plugin's constructor in this order: context, game session
 * id, Electra service, room manager, event utils and Electra events. It then runs the members
 * injector on the new plugin. The injector and providers are given once to the constructor and
 * kept in final fields. create() is a static way to call that constructor. Because get() asks
 * every provider again on each call, each plugin gets the session id and services that the
 * providers give at that moment.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.ElectraEvents;
import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

/**
 * Returns a new StartGameWithRandomPlayersPlugin on each get(). Member injection runs after the
 * constructor.
 */
public final class StartGameWithRandomPlayersPlugin_Factory
    implements Factory<StartGameWithRandomPlayersPlugin> {
  /**
   * Run on each new plugin after its constructor has returned, for whatever it takes by member
   * injection.
   */
  private final MembersInjector<StartGameWithRandomPlayersPlugin> startGameWithRandomPlayersPluginMembersInjector;

  private final Provider<Context> contextProvider;

  /**
   * A String provider read on every get(), so a changed session id reaches only plugins built
   * afterwards.
   */
  private final Provider<String> gameSessionIdProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  /**
   * The sixth dependency, passed last to the plugin's constructor.
   */
  private final Provider<ElectraEvents> electraEventsProvider;

  public StartGameWithRandomPlayersPlugin_Factory(
      MembersInjector<StartGameWithRandomPlayersPlugin> startGameWithRandomPlayersPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<String> gameSessionIdProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ElectraEvents> electraEventsProvider) {
    // Each assert acts only when the JVM has assertions enabled. Otherwise a null provider is kept
    // and fails at get().
    assert startGameWithRandomPlayersPluginMembersInjector != null;
    this.startGameWithRandomPlayersPluginMembersInjector = startGameWithRandomPlayersPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert electraEventsProvider != null;
    this.electraEventsProvider = electraEventsProvider;
  }

  @Override
  public StartGameWithRandomPlayersPlugin get() {
    // injectMembers injects into the freshly built plugin and returns that same instance.
    return MembersInjectors.injectMembers(
        startGameWithRandomPlayersPluginMembersInjector,
        new StartGameWithRandomPlayersPlugin(
            contextProvider.get(),
            gameSessionIdProvider.get(),
            electraServiceProvider.get(),
            roomManagerProvider.get(),
            eventUtilsProvider.get(),
            electraEventsProvider.get()));
  }

  /**
   * Takes the same seven arguments, in the same order, as the constructor.
   */
  public static Factory<StartGameWithRandomPlayersPlugin> create(
      MembersInjector<StartGameWithRandomPlayersPlugin> startGameWithRandomPlayersPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<String> gameSessionIdProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ElectraEvents> electraEventsProvider) {
    return new StartGameWithRandomPlayersPlugin_Factory(
        startGameWithRandomPlayersPluginMembersInjector,
        contextProvider,
        gameSessionIdProvider,
        electraServiceProvider,
        roomManagerProvider,
        eventUtilsProvider,
        electraEventsProvider);
  }
}
