/*
 * Supplies TournamentLeaderboardListViewModelFactory objects through the Factory interface. Three
 * providers stored at construction are passed to a new factory on each get(), and the static
 * create() only wraps the constructor.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.tournament.TournamentService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Returns a new TournamentLeaderboardListViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class TournamentLeaderboardListViewModelFactory_Factory
    implements Factory<TournamentLeaderboardListViewModelFactory> {
  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<LeaderViewModelFactory> leaderViewModelFactoryProvider;

  public TournamentLeaderboardListViewModelFactory_Factory(
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<LeaderViewModelFactory> leaderViewModelFactoryProvider) {
    // Asserts run only with assertions enabled. With them off, a null provider reaches the built
    // factory's constructor on get() and fails there, for example with index 3 for
    // leaderViewModelFactoryProvider.
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert leaderViewModelFactoryProvider != null;
    this.leaderViewModelFactoryProvider = leaderViewModelFactoryProvider;
  }

  /**
   * Each call builds a new factory around the same provider objects; nothing is resolved or cached
   * here.
   */
  @Override
  public TournamentLeaderboardListViewModelFactory get() {
    return new TournamentLeaderboardListViewModelFactory(
        zeusServiceProvider,
        tournamentServiceProvider,
        leaderViewModelFactoryProvider);
  }

  public static Factory<TournamentLeaderboardListViewModelFactory> create(
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<LeaderViewModelFactory> leaderViewModelFactoryProvider) {
    return new TournamentLeaderboardListViewModelFactory_Factory(
        zeusServiceProvider,
        tournamentServiceProvider,
        leaderViewModelFactoryProvider);
  }
}
