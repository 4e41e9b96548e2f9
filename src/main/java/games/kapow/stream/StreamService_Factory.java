/*
 * Builds StreamService objects for the dependency graph. It keeps a provider for the Android
 * context, the Zeus service, the transport service, the stream configuration and the foreground
 * monitor, and each get() fetches all five in that order and passes them to a new StreamService.
 * Because providers are only asked inside get(), building this factory creates none of these
 * objects.
 */
package games.kapow.stream;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.door.TransportService;
import games.kapow.utils.AppForegroundMonitor;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

import to.talk.droid.streamauth.StreamConfig;

/**
 * Returns a new StreamService on each get(), with every dependency fetched from its provider.
 */
public final class StreamService_Factory implements Factory<StreamService> {
  private final Provider<Context> contextProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  private final Provider<AppForegroundMonitor> foregroundMonitorProvider;

  public StreamService_Factory(
      Provider<Context> contextProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamConfig> streamConfigProvider,
      Provider<AppForegroundMonitor> foregroundMonitorProvider) {
    // The asserts are skipped unless Java assertions are enabled; only then is a null provider
    // caught here rather than at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
    assert streamConfigProvider != null;
    this.streamConfigProvider = streamConfigProvider;
    assert foregroundMonitorProvider != null;
    this.foregroundMonitorProvider = foregroundMonitorProvider;
  }

  @Override
  public StreamService get() {
    // A new StreamService comes back on every call; the factory keeps no instance of it.
    return new StreamService(
        contextProvider.get(),
        zeusServiceProvider.get(),
        transportServiceProvider.get(),
        streamConfigProvider.get(),
        foregroundMonitorProvider.get());
  }

  /**
   * Gives the graph the factory as a Factory<StreamService>; it behaves exactly like the
   * constructor.
   */
  public static Factory<StreamService> create(
      Provider<Context> contextProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamConfig> streamConfigProvider,
      Provider<AppForegroundMonitor> foregroundMonitorProvider) {
    return new StreamService_Factory(
        contextProvider,
        zeusServiceProvider,
        transportServiceProvider,
        streamConfigProvider,
        foregroundMonitorProvider);
  }
}
