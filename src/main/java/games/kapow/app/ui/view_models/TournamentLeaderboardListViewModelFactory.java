/*
 * Builds TournamentLeaderboardListViewModel instances. Each create() resolves a ZeusService, a
 * TournamentService and a LeaderViewModelFactory and adds the caller's tournament, null-checking
 * all four.
 */
package games.kapow.app.ui.view_models;

import games.kapow.db_stores.entities.ITournaments;
import games.kapow.tournament.TournamentService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Creates a TournamentLeaderboardListViewModel for the tournament passed to create().
 */
public final class TournamentLeaderboardListViewModelFactory {
  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<LeaderViewModelFactory> leaderViewModelFactoryProvider;

  public TournamentLeaderboardListViewModelFactory(
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<LeaderViewModelFactory> leaderViewModelFactoryProvider) {
    // Indices 1 to 3 here match the create() indices for the same dependencies, so one index names
    // the same dependency whether a provider or its result was null.
    this.zeusServiceProvider = checkNotNull(zeusServiceProvider, 1);
    this.tournamentServiceProvider = checkNotNull(tournamentServiceProvider, 2);
    this.leaderViewModelFactoryProvider = checkNotNull(leaderViewModelFactoryProvider, 3);
  }

  public TournamentLeaderboardListViewModel create(ITournaments tournament) {
    // The tournament is checked last as index 4, after all three providers have been called.
    return new TournamentLeaderboardListViewModel(
        checkNotNull(zeusServiceProvider.get(), 1),
        checkNotNull(tournamentServiceProvider.get(), 2),
        checkNotNull(leaderViewModelFactoryProvider.get(), 3),
        checkNotNull(tournament, 4));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
