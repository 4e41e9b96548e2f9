/*
 * Supplies FetchHistorySincePlugin instances to Dagger from providers for the Context, the
 * RoomManager and the bridge ExecutorService. Each get call asks every provider for its current
 * value and constructs a new plugin. It then applies the members injector to that plugin and
 * returns it, so each request gets its own injected plugin.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class FetchHistorySincePlugin_Factory implements Factory<FetchHistorySincePlugin> {
  private final MembersInjector<FetchHistorySincePlugin> fetchHistorySincePluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ExecutorService> jsBridgeExecutorProvider;

  public FetchHistorySincePlugin_Factory(
      MembersInjector<FetchHistorySincePlugin> fetchHistorySincePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    // These asserts guard against null providers only when the JVM runs with assertions enabled.
    assert fetchHistorySincePluginMembersInjector != null;
    this.fetchHistorySincePluginMembersInjector = fetchHistorySincePluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert jsBridgeExecutorProvider != null;
    this.jsBridgeExecutorProvider = jsBridgeExecutorProvider;
  }

  @Override
  public FetchHistorySincePlugin get() {
    // Construction happens before member injection, so anything injected into members is not yet
    // available inside the plugin's constructor.
    return MembersInjectors.injectMembers(
        fetchHistorySincePluginMembersInjector,
        new FetchHistorySincePlugin(
            contextProvider.get(), roomManagerProvider.get(), jsBridgeExecutorProvider.get()));
  }

  /**
   * Static helper that returns the same factory the constructor would build from these providers.
   */
  public static Factory<FetchHistorySincePlugin> create(
      MembersInjector<FetchHistorySincePlugin> fetchHistorySincePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    return new FetchHistorySincePlugin_Factory(
        fetchHistorySincePluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        jsBridgeExecutorProvider);
  }
}
