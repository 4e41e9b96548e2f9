/*
 * Builds SendEventPlugin objects for Dagger. get() takes one value from each of five providers and
 * passes them to the plugin's constructor in this order: context, Medusa service, room manager,
 * event utils and the game session id string. It then runs the members injector on the plugin. The
 * injector and providers are fixed at construction in final fields. create() is a static way to
 * reach the constructor. Every get() queries each provider again, so if the session-id provider
 * returns a new value, a later plugin gets the new id.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.MedusaService;

import javax.inject.Provider;

/**
 * Returns a new SendEventPlugin on each get(). Member injection runs after the constructor.
 */
public final class SendEventPlugin_Factory implements Factory<SendEventPlugin> {
  /**
   * Run on every new plugin after its constructor, for whatever it takes by member injection.
   */
  private final MembersInjector<SendEventPlugin> sendEventPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<MedusaService> medusaServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  /**
   * A plain String provider, so its get() returns the session id that is current at that call.
   */
  private final Provider<String> gameSessionIdProvider;

  public SendEventPlugin_Factory(
      MembersInjector<SendEventPlugin> sendEventPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<String> gameSessionIdProvider) {
    // These checks act only when the JVM has assertions enabled. Otherwise a null is stored and
    // fails when get() uses it.
    assert sendEventPluginMembersInjector != null;
    this.sendEventPluginMembersInjector = sendEventPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert medusaServiceProvider != null;
    this.medusaServiceProvider = medusaServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
  }

  @Override
  public SendEventPlugin get() {
    // injectMembers injects into the new plugin and returns that same plugin.
    return MembersInjectors.injectMembers(
        sendEventPluginMembersInjector,
        new SendEventPlugin(
            contextProvider.get(),
            medusaServiceProvider.get(),
            roomManagerProvider.get(),
            eventUtilsProvider.get(),
            gameSessionIdProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor.
   */
  public static Factory<SendEventPlugin> create(
      MembersInjector<SendEventPlugin> sendEventPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<String> gameSessionIdProvider) {
    return new SendEventPlugin_Factory(
        sendEventPluginMembersInjector,
        contextProvider,
        medusaServiceProvider,
        roomManagerProvider,
        eventUtilsProvider,
        gameSessionIdProvider);
  }
}
