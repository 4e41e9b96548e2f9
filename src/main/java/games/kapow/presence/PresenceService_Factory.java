/*
 * Dagger factory for PresenceService over five providers. The constructor, or create which only
 * forwards to it, keeps them. Each get() calls all five once, in parameter order, and builds a new
 * PresenceService, so whether the client, store, monitor or stream is shared depends only on its
 * provider.
 */
package games.kapow.presence;

import dagger.internal.Factory;

import games.kapow.kvstore.KVStoreManager;
import games.kapow.stream.StreamService;
import games.kapow.utils.AppForegroundMonitor;

import javax.inject.Provider;

/**
 * Returns a new PresenceService on each get(), with every dependency fetched from its provider.
 */
public final class PresenceService_Factory implements Factory<PresenceService> {
  private final Provider<PresenceClient> presenceClientProvider;

  private final Provider<KVStoreManager> kvStoreManagerProvider;

  private final Provider<AppForegroundMonitor> foregroundMonitorProvider;

  /**
   * guid is the single Provider<String> here and is passed fourth, after the foreground monitor,
   * as the PresenceService constructor takes it.
   */
  private final Provider<String> guidProvider;

  private final Provider<StreamService> streamServiceProvider;

  public PresenceService_Factory(
      Provider<PresenceClient> presenceClientProvider,
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<AppForegroundMonitor> foregroundMonitorProvider,
      Provider<String> guidProvider,
      Provider<StreamService> streamServiceProvider) {
    // Each check runs only when Java assertions are enabled; otherwise a null provider shows up at
    // the first get().
    assert presenceClientProvider != null;
    this.presenceClientProvider = presenceClientProvider;
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
    assert foregroundMonitorProvider != null;
    this.foregroundMonitorProvider = foregroundMonitorProvider;
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public PresenceService get() {
    // No instance is kept, so repeated calls never return the same service object.
    return new PresenceService(
        presenceClientProvider.get(),
        kvStoreManagerProvider.get(),
        foregroundMonitorProvider.get(),
        guidProvider.get(),
        streamServiceProvider.get());
  }

  public static Factory<PresenceService> create(
      Provider<PresenceClient> presenceClientProvider,
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<AppForegroundMonitor> foregroundMonitorProvider,
      Provider<String> guidProvider,
      Provider<StreamService> streamServiceProvider) {
    return new PresenceService_Factory(
        presenceClientProvider,
        kvStoreManagerProvider,
        foregroundMonitorProvider,
        guidProvider,
        streamServiceProvider);
  }
}
