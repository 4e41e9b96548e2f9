/*
 * Supplies the eleven injected fields of GameWebViewActivity from Dagger providers, including the
 * web view, the room manager, the local game server and a session id string. The constructor or
 * create captures the providers. injectMembers writes one value from each provider into the
 * activity in declaration order.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.app_utils.WebViewCache;
import games.kapow.app.services.NotificationService;
import games.kapow.app.ui.view_models.GameViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.events.EventManager;
import games.kapow.jsbridge.ui.webview.GameWebView;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.pursuit.PursuitService;
import games.kapow.utils.LocalhostHttpServer;

import javax.inject.Provider;

public final class GameWebViewActivity_MembersInjector implements MembersInjector<GameWebViewActivity> {
  /**
   * Providers are kept for the injector's lifetime and queried anew on each injectMembers call.
   */
  private final Provider<GameViewModel> gameViewModelProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<WebViewCache> webViewCacheProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<GameWebView> gameWebViewProvider;

  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<LocalhostHttpServer> gameServerProvider;

  /**
   * The session id arrives through an ordinary String provider, so its value depends entirely on
   * the binding wired to it.
   */
  private final Provider<String> gameSessionIdProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  private final Provider<PursuitService> pursuitServiceProvider;

  public GameWebViewActivity_MembersInjector(
      Provider<GameViewModel> gameViewModelProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<WebViewCache> webViewCacheProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<GameWebView> gameWebViewProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<LocalhostHttpServer> gameServerProvider,
      Provider<String> gameSessionIdProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<PursuitService> pursuitServiceProvider) {
    // These null checks depend on JVM assertions being enabled. When they are off, a null provider
    // surfaces as a NullPointerException at the matching get in injectMembers, after earlier
    // fields have already been set.
    assert gameViewModelProvider != null;
    this.gameViewModelProvider = gameViewModelProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert webViewCacheProvider != null;
    this.webViewCacheProvider = webViewCacheProvider;
    assert eventManagerProvider != null;
    this.eventManagerProvider = eventManagerProvider;
    assert gameWebViewProvider != null;
    this.gameWebViewProvider = gameWebViewProvider;
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
    assert gameServerProvider != null;
    this.gameServerProvider = gameServerProvider;
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
    assert pursuitServiceProvider != null;
    this.pursuitServiceProvider = pursuitServiceProvider;
  }

  /**
   * Thin static factory that forwards all eleven providers to the constructor in the same order.
   */
  public static MembersInjector<GameWebViewActivity> create(
      Provider<GameViewModel> gameViewModelProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<WebViewCache> webViewCacheProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<GameWebView> gameWebViewProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<LocalhostHttpServer> gameServerProvider,
      Provider<String> gameSessionIdProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<PursuitService> pursuitServiceProvider) {
    return new GameWebViewActivity_MembersInjector(
        gameViewModelProvider,
        roomManagerProvider,
        notificationServiceProvider,
        webViewCacheProvider,
        eventManagerProvider,
        gameWebViewProvider,
        themeViewModelProvider,
        gameServerProvider,
        gameSessionIdProvider,
        timedEventDoorUtilsProvider,
        pursuitServiceProvider);
  }

  @Override
  public void injectMembers(GameWebViewActivity instance) {
    // A null activity is rejected before any provider runs, so no field is left half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one by one. If a provider throws partway through, the fields before it
    // keep their new values and the rest keep their old ones.
    instance.gameViewModel = gameViewModelProvider.get();
    instance.roomManager = roomManagerProvider.get();
    instance.notificationService = notificationServiceProvider.get();
    instance.webViewCache = webViewCacheProvider.get();
    instance.eventManager = eventManagerProvider.get();
    // Whether repeated injections get the same web view or a new one is decided by the provider's
    // binding scope.
    instance.gameWebView = gameWebViewProvider.get();
    instance.themeViewModel = themeViewModelProvider.get();
    instance.gameServer = gameServerProvider.get();
    // The session id is read on every injection, so a later injection may give the activity a
    // different one.
    instance.gameSessionId = gameSessionIdProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
    instance.pursuitService = pursuitServiceProvider.get();
  }
}
