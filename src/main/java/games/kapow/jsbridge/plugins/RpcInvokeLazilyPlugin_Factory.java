/*
 * Produces RpcInvokeLazilyPlugin objects for Dagger. get takes a Context, a RoomManager, a
 * GsmService and an ExecutorService from the stored providers and constructs the plugin with them
 * in that order. It passes the result through the members injector before returning it, and a new
 * plugin is made on every get call.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.electra.models.RoomManager;
import games.kapow.gsm.GsmService;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class RpcInvokeLazilyPlugin_Factory implements Factory<RpcInvokeLazilyPlugin> {
  private final MembersInjector<RpcInvokeLazilyPlugin> rpcInvokeLazilyPluginMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<GsmService> gsmServiceProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  public RpcInvokeLazilyPlugin_Factory(
      MembersInjector<RpcInvokeLazilyPlugin> rpcInvokeLazilyPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<ExecutorService> executorServiceProvider) {
    // Enforced only when Java assertions are enabled. With them off, a null provider is stored and
    // only fails once get calls it.
    assert rpcInvokeLazilyPluginMembersInjector != null;
    this.rpcInvokeLazilyPluginMembersInjector = rpcInvokeLazilyPluginMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert gsmServiceProvider != null;
    this.gsmServiceProvider = gsmServiceProvider;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public RpcInvokeLazilyPlugin get() {
    // Member injection follows construction, so anything the injector sets is unavailable while
    // the RpcInvokeLazilyPlugin constructor runs.
    return MembersInjectors.injectMembers(
        rpcInvokeLazilyPluginMembersInjector,
        new RpcInvokeLazilyPlugin(
            contextProvider.get(),
            roomManagerProvider.get(),
            gsmServiceProvider.get(),
            executorServiceProvider.get()));
  }

  /**
   * Static wrapper over the constructor with identical parameters, returning the new factory.
   */
  public static Factory<RpcInvokeLazilyPlugin> create(
      MembersInjector<RpcInvokeLazilyPlugin> rpcInvokeLazilyPluginMembersInjector,
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<GsmService> gsmServiceProvider,
      Provider<ExecutorService> executorServiceProvider) {
    return new RpcInvokeLazilyPlugin_Factory(
        rpcInvokeLazilyPluginMembersInjector,
        contextProvider,
        roomManagerProvider,
        gsmServiceProvider,
        executorServiceProvider);
  }
}
