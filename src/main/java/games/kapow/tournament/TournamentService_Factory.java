/*
 * Builds TournamentService objects for the dependency graph from eight providers, one per
 * constructor argument: a guid string, the tournament client, the Heracles, Kuber, Zeus and stream
 * services, the tournament key-value store and the tournament store. Each get() asks every
 * provider in that order and passes the results to a new TournamentService, so this class never
 * hands out the same TournamentService twice; whether the dependencies are shared is decided by
 * the providers. Providers are only asked inside get(), so creating the factory builds nothing.
 */
package games.kapow.tournament;

import dagger.internal.Factory;

import games.kapow.db_stores.TournamentStore;
import games.kapow.heracles.HeraclesService;
import games.kapow.kuber.KuberService;
import games.kapow.stream.StreamService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Returns a new TournamentService on each get(), with every dependency fetched from its provider.
 */
public final class TournamentService_Factory implements Factory<TournamentService> {
  private final Provider<String> guidProvider;

  private final Provider<TournamentClient> tournamentClientProvider;

  private final Provider<HeraclesService> heraclesServiceProvider;

  private final Provider<KuberService> kuberServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TournamentKvStore> tournamentKvStoreProvider;

  private final Provider<TournamentStore> tournamentStoreProvider;

  public TournamentService_Factory(
      Provider<String> guidProvider,
      Provider<TournamentClient> tournamentClientProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<KuberService> kuberServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TournamentKvStore> tournamentKvStoreProvider,
      Provider<TournamentStore> tournamentStoreProvider) {
    // These asserts only run with Java assertions enabled; without them a null provider is stored
    // and fails as a NullPointerException on the first get().
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert tournamentClientProvider != null;
    this.tournamentClientProvider = tournamentClientProvider;
    assert heraclesServiceProvider != null;
    this.heraclesServiceProvider = heraclesServiceProvider;
    assert kuberServiceProvider != null;
    this.kuberServiceProvider = kuberServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert tournamentKvStoreProvider != null;
    this.tournamentKvStoreProvider = tournamentKvStoreProvider;
    assert tournamentStoreProvider != null;
    this.tournamentStoreProvider = tournamentStoreProvider;
  }

  @Override
  public TournamentService get() {
    // Each call builds a fresh TournamentService; a provider that creates new objects will also
    // give it new dependencies on every call.
    return new TournamentService(
        guidProvider.get(),
        tournamentClientProvider.get(),
        heraclesServiceProvider.get(),
        kuberServiceProvider.get(),
        zeusServiceProvider.get(),
        streamServiceProvider.get(),
        tournamentKvStoreProvider.get(),
        tournamentStoreProvider.get());
  }

  /**
   * Static way to get the same factory typed as Factory<TournamentService>.
   */
  public static Factory<TournamentService> create(
      Provider<String> guidProvider,
      Provider<TournamentClient> tournamentClientProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<KuberService> kuberServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TournamentKvStore> tournamentKvStoreProvider,
      Provider<TournamentStore> tournamentStoreProvider) {
    return new TournamentService_Factory(
        guidProvider,
        tournamentClientProvider,
        heraclesServiceProvider,
        kuberServiceProvider,
        zeusServiceProvider,
        streamServiceProvider,
        tournamentKvStoreProvider,
        tournamentStoreProvider);
  }
}
