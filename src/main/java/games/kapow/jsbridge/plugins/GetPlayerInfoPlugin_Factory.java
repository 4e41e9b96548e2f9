/*
 * Builds GetPlayerInfoPlugin instances for Dagger. Each get() call takes one value from each
 * provider, constructs a new plugin, and runs it through the members injector before returning it.
 * The factory caches nothing, so whether plugins share a context, room manager or executor depends
 * entirely on the providers supplied. create only wraps the four providers in a new factory.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class GetPlayerInfoPlugin_Factory implements Factory<GetPlayerInfoPlugin> {
  private final MembersInjector<GetPlayerInfoPlugin> getPlayerInfoPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ExecutorService> jsBridgeExecutorProvider;

  public GetPlayerInfoPlugin_Factory(
      MembersInjector<GetPlayerInfoPlugin> getPlayerInfoPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails only when get() dereferences it.
    assert getPlayerInfoPluginMembersInjector != null;
    this.getPlayerInfoPluginMembersInjector = getPlayerInfoPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert jsBridgeExecutorProvider != null;
    this.jsBridgeExecutorProvider = jsBridgeExecutorProvider;
  }

  @Override
  public GetPlayerInfoPlugin get() {
    // Providers are read in constructor order (context, room manager, executor). Member injection
    // runs after the constructor has finished, so injected fields are not yet set during
    // construction.
    return MembersInjectors.injectMembers(
        getPlayerInfoPluginMembersInjector,
        new GetPlayerInfoPlugin(
            contextProvider.get(), roomManagerProvider.get(), jsBridgeExecutorProvider.get()));
  }

  /**
   * Static entry point that takes the same four arguments as the constructor.
   */
  public static Factory<GetPlayerInfoPlugin> create(
      MembersInjector<GetPlayerInfoPlugin> getPlayerInfoPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider) {
    return new GetPlayerInfoPlugin_Factory(
        getPlayerInfoPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        jsBridgeExecutorProvider);
  }
}
