/*
 * Builds InvokeRpcPlugin objects for Dagger. get() takes one value from each of five providers and
 * passes them to the plugin's constructor in this order: context, room manager, GSM service, the
 * bridge's executor service and stream service. It then runs the members injector on the result.
 * All six collaborators are given once to the constructor and kept in final fields. create() is a
 * static route to the same constructor. Each get() asks every provider again, so sharing of a
 * dependency between plugins depends on its provider.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.gsm.GsmService;
import games.kapow.stream.StreamService;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Returns a new InvokeRpcPlugin on each get(). Member injection runs after the constructor.
 */
public final class InvokeRpcPlugin_Factory implements Factory<InvokeRpcPlugin> {
  /**
   * Run on each new plugin after its constructor, for whatever the plugin takes by member
   * injection.
   */
  private final MembersInjector<InvokeRpcPlugin> invokeRpcPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<GsmService> gsmServiceProvider;

  /**
   * Supplies the ExecutorService the plugin is built with, under the name jsBridgeExecutor.
   */
  private final Provider<ExecutorService> jsBridgeExecutorProvider;

  private final Provider<StreamService> streamServiceProvider;

  public InvokeRpcPlugin_Factory(
      MembersInjector<InvokeRpcPlugin> invokeRpcPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider,
      Provider<StreamService> streamServiceProvider) {
    // These asserts check only when the JVM has assertions enabled. Otherwise a null provider is
    // kept and fails at get().
    assert invokeRpcPluginMembersInjector != null;
    this.invokeRpcPluginMembersInjector = invokeRpcPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert gsmServiceProvider != null;
    this.gsmServiceProvider = gsmServiceProvider;
    assert jsBridgeExecutorProvider != null;
    this.jsBridgeExecutorProvider = jsBridgeExecutorProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public InvokeRpcPlugin get() {
    // injectMembers injects the new plugin and returns that same object.
    return MembersInjectors.injectMembers(
        invokeRpcPluginMembersInjector,
        new InvokeRpcPlugin(
            contextProvider.get(),
            roomManagerProvider.get(),
            gsmServiceProvider.get(),
            jsBridgeExecutorProvider.get(),
            streamServiceProvider.get()));
  }

  /**
   * Same arguments and order as the constructor.
   */
  public static Factory<InvokeRpcPlugin> create(
      MembersInjector<InvokeRpcPlugin> invokeRpcPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<ExecutorService> jsBridgeExecutorProvider,
      Provider<StreamService> streamServiceProvider) {
    return new InvokeRpcPlugin_Factory(
        invokeRpcPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        gsmServiceProvider,
        jsBridgeExecutorProvider,
        streamServiceProvider);
  }
}
