/*
 * Builds GetRoomInfoPlugin instances for Dagger. Each get() call takes a context, a room manager
 * and an executor from their providers, constructs a new plugin, and then applies the members
 * injector to it. The factory keeps no instance between calls, so any sharing of those
 * dependencies comes only from the providers. The static create method just wraps the same
 * arguments in a new factory.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class GetRoomInfoPlugin_Factory implements Factory<GetRoomInfoPlugin> {
  private final MembersInjector<GetRoomInfoPlugin> getRoomInfoPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ExecutorService> jsBridgeExecutorProvider;

  public GetRoomInfoPlugin_Factory(
      MembersInjector<GetRoomInfoPlugin> getRoomInfoPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    // These asserts are active only when JVM assertions are enabled; without them, null providers
    // are accepted here and fail later in get().
    assert getRoomInfoPluginMembersInjector != null;
    this.getRoomInfoPluginMembersInjector = getRoomInfoPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert jsBridgeExecutorProvider != null;
    this.jsBridgeExecutorProvider = jsBridgeExecutorProvider;
  }

  @Override
  public GetRoomInfoPlugin get() {
    // Dependencies are resolved freshly on every call, in constructor order, and member injection
    // happens only after construction.
    return MembersInjectors.injectMembers(
        getRoomInfoPluginMembersInjector,
        new GetRoomInfoPlugin(
            contextProvider.get(), roomManagerProvider.get(), jsBridgeExecutorProvider.get()));
  }

  /**
   * Static entry point with the same four arguments as the constructor.
   */
  public static Factory<GetRoomInfoPlugin> create(
      MembersInjector<GetRoomInfoPlugin> getRoomInfoPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    return new GetRoomInfoPlugin_Factory(
        getRoomInfoPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        jsBridgeExecutorProvider);
  }
}
