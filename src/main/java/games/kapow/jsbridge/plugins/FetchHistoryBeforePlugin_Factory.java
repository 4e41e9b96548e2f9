/*
 * Supplies FetchHistoryBeforePlugin instances to Dagger from providers for the Context, the
 * RoomManager and the bridge ExecutorService. Each get call reads all three providers at that
 * moment and constructs a new plugin. It then runs the members injector on that plugin before
 * returning it, so callers always receive a fresh, fully injected instance and no plugin is reused
 * between calls.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class FetchHistoryBeforePlugin_Factory implements Factory<FetchHistoryBeforePlugin> {
  private final MembersInjector<FetchHistoryBeforePlugin> fetchHistoryBeforePluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ExecutorService> jsBridgeExecutorProvider;

  public FetchHistoryBeforePlugin_Factory(
      MembersInjector<FetchHistoryBeforePlugin> fetchHistoryBeforePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    // These null checks take effect only when JVM assertions are enabled; otherwise a null
    // provider surfaces later as a NullPointerException in get.
    assert fetchHistoryBeforePluginMembersInjector != null;
    this.fetchHistoryBeforePluginMembersInjector = fetchHistoryBeforePluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert jsBridgeExecutorProvider != null;
    this.jsBridgeExecutorProvider = jsBridgeExecutorProvider;
  }

  @Override
  public FetchHistoryBeforePlugin get() {
    // The constructor receives its three values first and member injection follows, so injected
    // members are still unset while the constructor body runs.
    return MembersInjectors.injectMembers(
        fetchHistoryBeforePluginMembersInjector,
        new FetchHistoryBeforePlugin(
            contextProvider.get(), roomManagerProvider.get(), jsBridgeExecutorProvider.get()));
  }

  /**
   * Static entry point that gives the same factory as calling the constructor with these four
   * arguments.
   */
  public static Factory<FetchHistoryBeforePlugin> create(
      MembersInjector<FetchHistoryBeforePlugin> fetchHistoryBeforePluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    return new FetchHistoryBeforePlugin_Factory(
        fetchHistoryBeforePluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        jsBridgeExecutorProvider);
  }
}
