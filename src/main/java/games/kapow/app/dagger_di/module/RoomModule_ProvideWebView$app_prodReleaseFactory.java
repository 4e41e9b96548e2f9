/*
 * Produces a GameWebView by collecting five dependencies from their providers: a Context, the
 * PluginManager, the EventManager, a WebViewCache and the RoomManager. They are passed in that
 * order to RoomModule's provider method. The constructor and the static create method only record
 * the module and the providers, so building the factory does no work. Each get call queries all
 * five providers and calls the module method again, and nothing here keeps the view between calls.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.app.app_utils.WebViewCache;
import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.events.EventManager;
import games.kapow.jsbridge.plugins.PluginManager;
import games.kapow.jsbridge.ui.webview.GameWebView;

import javax.inject.Provider;

public final class RoomModule_ProvideWebView$app_prodReleaseFactory
    implements Factory<GameWebView> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PluginManager> pluginManagerProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<WebViewCache> webViewCacheProvider;

  private final Provider<RoomManager> roomManagerProvider;

  /**
   * Every argument must be non-null. The asserts catch a null only when run with assertions
   * enabled; otherwise the first get call throws NullPointerException on the null field.
   */
  public RoomModule_ProvideWebView$app_prodReleaseFactory(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<PluginManager> pluginManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<WebViewCache> webViewCacheProvider,
      Provider<RoomManager> roomManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pluginManagerProvider != null;
    this.pluginManagerProvider = pluginManagerProvider;
    assert eventManagerProvider != null;
    this.eventManagerProvider = eventManagerProvider;
    assert webViewCacheProvider != null;
    this.webViewCacheProvider = webViewCacheProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public GameWebView get() {
    // A null view returned by the module is turned into a NullPointerException here instead of
    // being handed to the caller.
    return Preconditions.checkNotNull(
        module.provideWebView$app_prodRelease(
            contextProvider.get(),
            pluginManagerProvider.get(),
            eventManagerProvider.get(),
            webViewCacheProvider.get(),
            roomManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameWebView> create(
      RoomModule module,
      Provider<Context> contextProvider,
      Provider<PluginManager> pluginManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<WebViewCache> webViewCacheProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new RoomModule_ProvideWebView$app_prodReleaseFactory(
        module,
        contextProvider,
        pluginManagerProvider,
        eventManagerProvider,
        webViewCacheProvider,
        roomManagerProvider);
  }
}
