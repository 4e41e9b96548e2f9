/*
 * Dagger-style provider for TournamentClient: it holds providers for a TransportService and an
 * OlympusRequestService, and on each get() it takes one instance from each and passes them to a
 * new client. Whether those dependencies are shared between clients is decided by the providers,
 * not by this factory.
 */
package games.kapow.tournament;

import dagger.internal.Factory;

import games.kapow.door.TransportService;
import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class TournamentClient_Factory implements Factory<TournamentClient> {
  private final Provider<TransportService> transportServiceProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public TournamentClient_Factory(
      Provider<TransportService> transportServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored here
    // and fails later, at get().
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public TournamentClient get() {
    return new TournamentClient(
        transportServiceProvider.get(), olympusRequestServiceProvider.get());
  }

  public static Factory<TournamentClient> create(
      Provider<TransportService> transportServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    return new TournamentClient_Factory(transportServiceProvider, olympusRequestServiceProvider);
  }
}
