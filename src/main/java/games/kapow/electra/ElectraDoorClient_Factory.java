/*
 * Dagger factory that builds an ElectraDoorClient from a request service and a transport service,
 * resolving both providers on every get() call.
 */
package games.kapow.electra;

import dagger.internal.Factory;

import games.kapow.door.TransportService;
import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class ElectraDoorClient_Factory implements Factory<ElectraDoorClient> {
  private final Provider<OlympusRequestService> requestServiceProvider;
  private final Provider<TransportService> transportServiceProvider;

  public ElectraDoorClient_Factory(
      Provider<OlympusRequestService> requestServiceProvider,
      Provider<TransportService> transportServiceProvider) {
    // Asserts guard against null providers only when assertions are enabled; otherwise a null
    // provider fails later, inside get().
    assert requestServiceProvider != null;
    this.requestServiceProvider = requestServiceProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public ElectraDoorClient get() {
    // Each call yields a new client; the provider decides whether the transport service instance
    // is shared.
    return new ElectraDoorClient(requestServiceProvider.get(), transportServiceProvider.get());
  }

  public static Factory<ElectraDoorClient> create(
      Provider<OlympusRequestService> requestServiceProvider,
      Provider<TransportService> transportServiceProvider) {
    return new ElectraDoorClient_Factory(requestServiceProvider, transportServiceProvider);
  }
}
