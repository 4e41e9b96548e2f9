/*
 * Builds TournamentLeaderboardFilterViewModel instances from a caller-supplied tournament board
 * and five providers. Each create() resolves all five and null-checks every value first. One of
 * them is a StandingViewModelFactory, which the view model receives as a factory rather than as
 * ready-made standings.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import games.kapow.tournament.TournamentService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Creates a TournamentLeaderboardFilterViewModel for the tournament board passed to create().
 */
public final class TournamentLeaderboardFilterViewModelFactory {
  private final Provider<Context> contextProvider;

  /**
   * Resolved per create(), so each filter view model gets whatever StandingViewModelFactory the
   * provider returns at that moment.
   */
  private final Provider<StandingViewModelFactory> standingViewModelFactoryProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<ThemeViewModel> themeViewModelProvider;

  public TournamentLeaderboardFilterViewModelFactory(
      Provider<Context> contextProvider,
      Provider<StandingViewModelFactory> standingViewModelFactoryProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ThemeViewModel> themeViewModelProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.standingViewModelFactoryProvider = checkNotNull(standingViewModelFactoryProvider, 2);
    this.zeusServiceProvider = checkNotNull(zeusServiceProvider, 3);
    this.tournamentServiceProvider = checkNotNull(tournamentServiceProvider, 4);
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 5);
  }

  public TournamentLeaderboardFilterViewModel create(TournamentLeaderboardFilterViewModel.TournamentBoard tournamentBoard) {
    // Here the board comes first as index 1, so provider indices are shifted by one from the
    // constructor's. A null contextProvider fails construction with index 1, but a null Context
    // from it fails create() with index 2. A null board throws before any provider is called.
    return new TournamentLeaderboardFilterViewModel(
        checkNotNull(tournamentBoard, 1),
        checkNotNull(contextProvider.get(), 2),
        checkNotNull(standingViewModelFactoryProvider.get(), 3),
        checkNotNull(zeusServiceProvider.get(), 4),
        checkNotNull(tournamentServiceProvider.get(), 5),
        checkNotNull(themeViewModelProvider.get(), 6));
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
