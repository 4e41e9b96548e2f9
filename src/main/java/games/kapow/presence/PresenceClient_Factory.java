/*
 * Dagger factory that builds a new PresenceClient on each get() from the current values of its
 * request-service and transport-service providers.
 */
package games.kapow.presence;

import dagger.internal.Factory;

import games.kapow.door.TransportService;
import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class PresenceClient_Factory implements  Factory<PresenceClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;
  private final Provider<TransportService> transportServiceProvider;

  public PresenceClient_Factory(Provider<OlympusRequestService> olympusRequestServiceProvider, Provider<TransportService> transportServiceProvider) {  
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public PresenceClient get() {  
    // Both providers are queried on every call, so each client gets whatever instances those
    // providers hand out at that time.
    return new PresenceClient(olympusRequestServiceProvider.get(), transportServiceProvider.get());
  }

  public static Factory<PresenceClient> create(Provider<OlympusRequestService> olympusRequestServiceProvider, Provider<TransportService> transportServiceProvider) {  
    return new PresenceClient_Factory(olympusRequestServiceProvider, transportServiceProvider);
  }
}
