/*
 * Supplies OlympusRequestService instances for Dagger by pulling a StreamService, TransportService
 * and StreamConnectionUtils from their providers and passing them to the constructor. create() is
 * the static entry point that wraps the three providers in a new factory.
 */
package games.kapow.stream;

import dagger.internal.Factory;

import games.kapow.door.TransportService;

import javax.inject.Provider;

public final class OlympusRequestService_Factory implements Factory<OlympusRequestService> {
  private final Provider<StreamService> streamServiceProvider;
  private final Provider<TransportService> transportServiceProvider;
  private final Provider<StreamConnectionUtils> streamConnectionUtilsProvider;

  public OlympusRequestService_Factory(
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later when get() calls it.
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
    assert streamConnectionUtilsProvider != null;
    this.streamConnectionUtilsProvider = streamConnectionUtilsProvider;
  }

  @Override
  public OlympusRequestService get() {
    // Each call builds a new service, and that constructor registers its own listeners on the
    // stream and transport services, so every instance made here listens independently and keeps
    // its own pending-request map.
    return new OlympusRequestService(
        streamServiceProvider.get(),
        transportServiceProvider.get(),
        streamConnectionUtilsProvider.get());
  }

  public static Factory<OlympusRequestService> create(
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider) {
    return new OlympusRequestService_Factory(
        streamServiceProvider, transportServiceProvider, streamConnectionUtilsProvider);
  }
}
