/*
 * Builds EndSoloGamePlugin objects for Dagger. get() takes one value from each of five providers
 * and passes them to the plugin's constructor in this order: context, room manager, Pontus
 * service, Electra service and timed-event door utils. It then runs the members injector on the
 * new plugin. The injector and providers are set once in the constructor and kept in final fields.
 * create() is a static way to call that constructor. Because get() asks each provider again on
 * every call, whether two plugins share a dependency depends on that provider.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.pontus.PontusService;

import javax.inject.Provider;

/**
 * Returns a new EndSoloGamePlugin on each get(). Member injection runs after the constructor.
 */
public final class EndSoloGamePlugin_Factory implements Factory<EndSoloGamePlugin> {
  /**
   * Applied to each new plugin after its constructor has run, to fill whatever the plugin takes by
   * member injection.
   */
  private final MembersInjector<EndSoloGamePlugin> endSoloGamePluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<PontusService> pontusServiceProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  public EndSoloGamePlugin_Factory(
      MembersInjector<EndSoloGamePlugin> endSoloGamePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    // Java assert runs only when the JVM has assertions enabled. Otherwise a null passes here and
    // fails only when get() calls it.
    assert endSoloGamePluginMembersInjector != null;
    this.endSoloGamePluginMembersInjector = endSoloGamePluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert pontusServiceProvider != null;
    this.pontusServiceProvider = pontusServiceProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  @Override
  public EndSoloGamePlugin get() {
    // injectMembers hands the plugin to the injector and returns that same plugin, so callers get
    // a fully injected object.
    return MembersInjectors.injectMembers(
        endSoloGamePluginMembersInjector,
        new EndSoloGamePlugin(
            contextProvider.get(),
            roomManagerProvider.get(),
            pontusServiceProvider.get(),
            electraServiceProvider.get(),
            timedEventDoorUtilsProvider.get()));
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<EndSoloGamePlugin> create(
      MembersInjector<EndSoloGamePlugin> endSoloGamePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new EndSoloGamePlugin_Factory(
        endSoloGamePluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        pontusServiceProvider,
        electraServiceProvider,
        timedEventDoorUtilsProvider);
  }
}
