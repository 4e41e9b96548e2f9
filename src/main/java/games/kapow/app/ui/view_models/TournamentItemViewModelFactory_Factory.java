/*
 * Supplies TournamentItemViewModelFactory objects through the Factory interface. The two providers
 * are stored once and given to a new factory on each get(), and create() is a static shortcut to
 * the constructor.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.NavigationHandler;

import javax.inject.Provider;

/**
 * Returns a new TournamentItemViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class TournamentItemViewModelFactory_Factory
    implements Factory<TournamentItemViewModelFactory> {
  private final Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  public TournamentItemViewModelFactory_Factory(
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider is caught on get()
    // by the TournamentItemViewModelFactory constructor, which reports index 1 for the bounty
    // currency provider or 2 for the navigation provider.
    assert bountyCurrencyViewModelProvider != null;
    this.bountyCurrencyViewModelProvider = bountyCurrencyViewModelProvider;
    assert navigationHandlerProvider != null;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  @Override
  public TournamentItemViewModelFactory get() {
    return new TournamentItemViewModelFactory(
        bountyCurrencyViewModelProvider,
        navigationHandlerProvider);
  }

  public static Factory<TournamentItemViewModelFactory> create(
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    return new TournamentItemViewModelFactory_Factory(
        bountyCurrencyViewModelProvider,
        navigationHandlerProvider);
  }
}
