/*
 * Supplies TrophyItemViewModelFactory objects for Dagger, handing each one the navigation handler
 * provider itself, so no NavigationHandler is resolved when get runs.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.NavigationHandler;

import javax.inject.Provider;

public final class TrophyItemViewModelFactory_Factory implements Factory<TrophyItemViewModelFactory> {
  private final Provider<NavigationHandler> navigationHandlerProvider;

  public TrophyItemViewModelFactory_Factory(Provider<NavigationHandler> navigationHandlerProvider) {
    assert navigationHandlerProvider != null;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  @Override
  public TrophyItemViewModelFactory get() {
    // Every call returns a new factory sharing the same provider. A null provider is not caught
    // here when assertions are off.
    return new TrophyItemViewModelFactory(navigationHandlerProvider);
  }

  public static Factory<TrophyItemViewModelFactory> create(
      Provider<NavigationHandler> navigationHandlerProvider) {
    return new TrophyItemViewModelFactory_Factory(navigationHandlerProvider);
  }
}
