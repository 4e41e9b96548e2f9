/*
 * Builds GetUserInfoPlugin instances for Dagger. The factory holds a members injector and four
 * providers: context, user service, room manager and executor. Each get() call reads every
 * provider once, in constructor order, constructs a new plugin, and applies member injection to
 * the finished object. No instance is cached, so any sharing of the service, room manager or
 * executor comes only from the providers. The static create method simply wraps the same five
 * arguments in a new factory.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.zeus.ZeusService;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class GetUserInfoPlugin_Factory implements Factory<GetUserInfoPlugin> {
  private final MembersInjector<GetUserInfoPlugin> getUserInfoPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ExecutorService> jsBridgeExecutorProvider;

  public GetUserInfoPlugin_Factory(
      MembersInjector<GetUserInfoPlugin> getUserInfoPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    // These asserts run only when JVM assertions are enabled; without them a null provider is
    // stored and fails on first use in get().
    assert getUserInfoPluginMembersInjector != null;
    this.getUserInfoPluginMembersInjector = getUserInfoPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert jsBridgeExecutorProvider != null;
    this.jsBridgeExecutorProvider = jsBridgeExecutorProvider;
  }

  @Override
  public GetUserInfoPlugin get() {
    // Providers are read in the order context, user service, room manager, executor, matching the
    // constructor's parameters; injected members are set only after construction.
    return MembersInjectors.injectMembers(
        getUserInfoPluginMembersInjector,
        new GetUserInfoPlugin(
            contextProvider.get(),
            zeusServiceProvider.get(),
            roomManagerProvider.get(),
            jsBridgeExecutorProvider.get()));
  }

  /**
   * Static entry point taking the same five arguments as the constructor.
   */
  public static Factory<GetUserInfoPlugin> create(
      MembersInjector<GetUserInfoPlugin> getUserInfoPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    return new GetUserInfoPlugin_Factory(
        getUserInfoPluginMembersInjector,
        contextProvider,
        zeusServiceProvider,
        roomManagerProvider,
        jsBridgeExecutorProvider);
  }
}
