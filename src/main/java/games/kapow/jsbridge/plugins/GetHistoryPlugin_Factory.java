/*
 * Builds GetHistoryPlugin instances for dependency injection, with providers for the context, the
 * room manager and the executor the plugin schedules on. Each get call pulls fresh values,
 * constructs a new plugin and runs the members injector on it before returning it. create is a
 * static shortcut over the constructor.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class GetHistoryPlugin_Factory implements Factory<GetHistoryPlugin> {
  /**
   * Runs on each new plugin after its constructor, so injected members act on a fully built
   * object.
   */
  private final MembersInjector<GetHistoryPlugin> getHistoryPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ExecutorService> jsBridgeExecutorProvider;

  public GetHistoryPlugin_Factory(
      MembersInjector<GetHistoryPlugin> getHistoryPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails only
    // when get calls it.
    assert getHistoryPluginMembersInjector != null;
    this.getHistoryPluginMembersInjector = getHistoryPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert jsBridgeExecutorProvider != null;
    this.jsBridgeExecutorProvider = jsBridgeExecutorProvider;
  }

  @Override
  public GetHistoryPlugin get() {
    // The providers are called left to right in constructor order. Each call builds a distinct
    // plugin, although several plugins may share one executor if the provider returns the same
    // one.
    return MembersInjectors.injectMembers(
        getHistoryPluginMembersInjector,
        new GetHistoryPlugin(
            contextProvider.get(), roomManagerProvider.get(), jsBridgeExecutorProvider.get()));
  }

  public static Factory<GetHistoryPlugin> create(
      MembersInjector<GetHistoryPlugin> getHistoryPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    return new GetHistoryPlugin_Factory(
        getHistoryPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        jsBridgeExecutorProvider);
  }
}
