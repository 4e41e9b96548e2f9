/*
 * Builds TournamentItemViewModel instances. On each create() it resolves a BountyCurrencyViewModel
 * and a NavigationHandler and combines them with the caller's tournament, null-checking every
 * value.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.db_stores.entities.ITournaments;

import javax.inject.Provider;

/**
 * Creates a TournamentItemViewModel for the tournament passed to create().
 */
public final class TournamentItemViewModelFactory {
  private final Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  public TournamentItemViewModelFactory(
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    this.bountyCurrencyViewModelProvider = checkNotNull(bountyCurrencyViewModelProvider, 1);
    this.navigationHandlerProvider = checkNotNull(navigationHandlerProvider, 2);
  }

  public TournamentItemViewModel create(ITournaments tournament) {
    // Both providers are called before the tournament is checked, so a null tournament fails with
    // index 3 after the dependencies have been resolved. A null from
    // bountyCurrencyViewModelProvider fails with index 1 before the navigation handler is
    // requested.
    return new TournamentItemViewModel(
        checkNotNull(bountyCurrencyViewModelProvider.get(), 1),
        checkNotNull(navigationHandlerProvider.get(), 2),
        checkNotNull(tournament, 3));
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
