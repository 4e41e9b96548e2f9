/*
 * Builds an ExpandedTrophyViewModel for a tournament id. A Context and a TournamentService are
 * fetched from the kept providers on every create() call rather than once, so each view model gets
 * whatever the providers return at that moment.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

/**
 * Creates an ExpandedTrophyViewModel for the tournament id passed to create().
 */
public final class ExpandedTrophyViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  public ExpandedTrophyViewModelFactory(
      Provider<Context> contextProvider,
      Provider<TournamentService> tournamentServiceProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.tournamentServiceProvider = checkNotNull(tournamentServiceProvider, 2);
  }

  public ExpandedTrophyViewModel create(String tournamentId) {
    // A null tournamentId throws NullPointerException with index 3 before the view model's
    // constructor runs, and null provider results report 1 and 2.
    return new ExpandedTrophyViewModel(
        checkNotNull(contextProvider.get(), 1),
        checkNotNull(tournamentServiceProvider.get(), 2),
        checkNotNull(tournamentId, 3));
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
