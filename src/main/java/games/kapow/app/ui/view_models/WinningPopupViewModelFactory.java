/*
 * Builds WinningPopupViewModel instances for a caller-given tournament id. Each create() resolves
 * four providers: a TournamentService, a TournamentInviteHandlerFactory, a
 * ShareButtonViewModelFactory and a BountyCurrencyViewModel. The popup receives the two factories
 * themselves rather than built handlers or share buttons.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory;
import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

/**
 * Creates a WinningPopupViewModel for the tournament id passed to create().
 */
public final class WinningPopupViewModelFactory {
  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider;

  /**
   * Each create() asks this provider for a ShareButtonViewModelFactory, which in turn resolves its
   * EventUtils only when its own create() runs.
   */
  private final Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider;

  private final Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider;

  public WinningPopupViewModelFactory(
      Provider<TournamentService> tournamentServiceProvider,
      Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider,
      Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider,
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider) {
    // Constructor indices 1 to 4 follow parameter order here, while create() numbers the same
    // dependencies 2 to 5 because the id comes first.
    this.tournamentServiceProvider = checkNotNull(tournamentServiceProvider, 1);
    this.tournamentInviteHandlerFactoryProvider = checkNotNull(tournamentInviteHandlerFactoryProvider, 2);
    this.shareButtonViewModelFactoryProvider = checkNotNull(shareButtonViewModelFactoryProvider, 3);
    this.bountyCurrencyViewModelProvider = checkNotNull(bountyCurrencyViewModelProvider, 4);
  }

  public WinningPopupViewModel create(String tournamentId) {
    // The id is checked before any provider is called, so a null id throws with index 1 and
    // resolves nothing; an empty id passes, since only null is rejected.
    return new WinningPopupViewModel(
        checkNotNull(tournamentId, 1),
        checkNotNull(tournamentServiceProvider.get(), 2),
        checkNotNull(tournamentInviteHandlerFactoryProvider.get(), 3),
        checkNotNull(shareButtonViewModelFactoryProvider.get(), 4),
        checkNotNull(bountyCurrencyViewModelProvider.get(), 5));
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
