/*
 * Builds SharePlugin objects for Dagger. get() takes one value from each of five providers and
 * passes them to the plugin's constructor in this order: an Activity (not a plain Context), Pontus
 * service, event utils, room manager and the game session id. It then runs the members injector on
 * the new plugin. The providers and injector are set once by the constructor and kept final.
 * create() is a static shortcut to that constructor. Every get() asks each provider afresh, so
 * what plugins share depends on the providers.
 */
package games.kapow.jsbridge.plugins;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.EventUtils;
import games.kapow.pontus.PontusService;

import javax.inject.Provider;

/**
 * Returns a new SharePlugin on each get(). Member injection runs after the constructor.
 */
public final class SharePlugin_Factory implements Factory<SharePlugin> {
  /**
   * Applied to each new plugin after construction, for any member-injected dependencies.
   */
  private final MembersInjector<SharePlugin> sharePluginMembersInjector;

  /**
   * Provides an Activity, so a SharePlugin can only be built where the graph binds one.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<PontusService> pontusServiceProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<String> gameSessionIdProvider;

  public SharePlugin_Factory(
      MembersInjector<SharePlugin> sharePluginMembersInjector,
      Provider<Activity> activityProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<String> gameSessionIdProvider) {
    // Checked only when JVM assertions are on. Otherwise a null is stored until get() calls it.
    assert sharePluginMembersInjector != null;
    this.sharePluginMembersInjector = sharePluginMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert pontusServiceProvider != null;
    this.pontusServiceProvider = pontusServiceProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
  }

  @Override
  public SharePlugin get() {
    // injectMembers runs the injector on the plugin and returns that same object.
    return MembersInjectors.injectMembers(
        sharePluginMembersInjector,
        new SharePlugin(
            activityProvider.get(),
            pontusServiceProvider.get(),
            eventUtilsProvider.get(),
            roomManagerProvider.get(),
            gameSessionIdProvider.get()));
  }

  /**
   * Same arguments and order as the constructor.
   */
  public static Factory<SharePlugin> create(
      MembersInjector<SharePlugin> sharePluginMembersInjector,
      Provider<Activity> activityProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<String> gameSessionIdProvider) {
    return new SharePlugin_Factory(
        sharePluginMembersInjector,
        activityProvider,
        pontusServiceProvider,
        eventUtilsProvider,
        roomManagerProvider,
        gameSessionIdProvider);
  }
}
