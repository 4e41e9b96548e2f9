/*
 * Dagger factory for DoorService that gathers five dependencies and hands them to DoorModule's
 * provide method: a DoorClient, network info, a foreground monitor, the connection config service
 * and an RTLSClient. It keeps the module plus one provider per dependency. get() resolves them in
 * that order on every call and rejects a null service.
 */
package games.kapow.app.dagger_di.module;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.door.DoorService;
import games.kapow.utils.AppForegroundMonitor;

import javax.inject.Provider;

import olympus.rtls.client.RTLSClient;

import to.talk.droid.door.DoorClient;
import to.talk.droid.door.connection_config.ConnectionConfigService;

public final class DoorModule_ProvideDoorService$app_prodReleaseFactory
    implements Factory<DoorService> {
  private final DoorModule module;

  private final Provider<DoorClient> doorClientProvider;

  /**
   * Although its name lacks the Provider suffix, this field is a Provider like the others, here of
   * NetworkInfoProvider.
   */
  private final Provider<NetworkInfoProvider> networkInfoProvider;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<ConnectionConfigService> connectionConfigServiceProvider;

  private final Provider<RTLSClient> rtlsClientProvider;

  public DoorModule_ProvideDoorService$app_prodReleaseFactory(
      DoorModule module,
      Provider<DoorClient> doorClientProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<ConnectionConfigService> connectionConfigServiceProvider,
      Provider<RTLSClient> rtlsClientProvider) {
    // These are assertions only; with them disabled, a null provider fails later, when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert doorClientProvider != null;
    this.doorClientProvider = doorClientProvider;
    assert networkInfoProvider != null;
    this.networkInfoProvider = networkInfoProvider;
    assert appForegroundMonitorProvider != null;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    assert connectionConfigServiceProvider != null;
    this.connectionConfigServiceProvider = connectionConfigServiceProvider;
    assert rtlsClientProvider != null;
    this.rtlsClientProvider = rtlsClientProvider;
  }

  @Override
  public DoorService get() {
    // Each call resolves all five providers again and asks the module for a service; a null result
    // becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDoorService$app_prodRelease(
            doorClientProvider.get(),
            networkInfoProvider.get(),
            appForegroundMonitorProvider.get(),
            connectionConfigServiceProvider.get(),
            rtlsClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the factory typed as Factory<DoorService>.
   */
  public static Factory<DoorService> create(
      DoorModule module,
      Provider<DoorClient> doorClientProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<ConnectionConfigService> connectionConfigServiceProvider,
      Provider<RTLSClient> rtlsClientProvider) {
    return new DoorModule_ProvideDoorService$app_prodReleaseFactory(
        module,
        doorClientProvider,
        networkInfoProvider,
        appForegroundMonitorProvider,
        connectionConfigServiceProvider,
        rtlsClientProvider);
  }
}
