/*
 * Dagger binding for WinningPopupViewModelFactory. The four providers are stored once, either by
 * the constructor or by the static create(), which does nothing more. get() passes the provider
 * objects themselves to the factory's constructor, so building the factory fetches none of the
 * four dependencies.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory;
import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

/**
 * Returns a new WinningPopupViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class WinningPopupViewModelFactory_Factory
    implements Factory<WinningPopupViewModelFactory> {
  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider;

  private final Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider;

  private final Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider;

  public WinningPopupViewModelFactory_Factory(
      Provider<TournamentService> tournamentServiceProvider,
      Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider,
      Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider,
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as is and get() passes it on unchecked.
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert tournamentInviteHandlerFactoryProvider != null;
    this.tournamentInviteHandlerFactoryProvider = tournamentInviteHandlerFactoryProvider;
    assert shareButtonViewModelFactoryProvider != null;
    this.shareButtonViewModelFactoryProvider = shareButtonViewModelFactoryProvider;
    assert bountyCurrencyViewModelProvider != null;
    this.bountyCurrencyViewModelProvider = bountyCurrencyViewModelProvider;
  }

  @Override
  public WinningPopupViewModelFactory get() {
    // Nothing is cached here, so two injections produce two separate factories. Both share the
    // same four provider objects.
    return new WinningPopupViewModelFactory(
        tournamentServiceProvider,
        tournamentInviteHandlerFactoryProvider,
        shareButtonViewModelFactoryProvider,
        bountyCurrencyViewModelProvider);
  }

  /**
   * This static shortcut is equal to calling the constructor and adds no checks or caching. Its
   * return type exposes only get().
   */
  public static Factory<WinningPopupViewModelFactory> create(
      Provider<TournamentService> tournamentServiceProvider,
      Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider,
      Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider,
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider) {
    return new WinningPopupViewModelFactory_Factory(
        tournamentServiceProvider,
        tournamentInviteHandlerFactoryProvider,
        shareButtonViewModelFactoryProvider,
        bountyCurrencyViewModelProvider);
  }
}
