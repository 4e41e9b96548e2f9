/*
 * Supplies an EndedTournamentViewModelFactory that holds the NavigationHandler provider itself, so
 * no NavigationHandler is obtained when get runs. The created factory calls the provider when it
 * needs one.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.NavigationHandler;

import javax.inject.Provider;

public final class EndedTournamentViewModelFactory_Factory
    implements Factory<EndedTournamentViewModelFactory> {
  private final Provider<NavigationHandler> navigationHandlerProvider;

  public EndedTournamentViewModelFactory_Factory(
      Provider<NavigationHandler> navigationHandlerProvider) {
    // This check is assert-only: with assertions disabled, a null provider is stored without
    // complaint.
    assert navigationHandlerProvider != null;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  @Override
  public EndedTournamentViewModelFactory get() {
    return new EndedTournamentViewModelFactory(navigationHandlerProvider);
  }

  public static Factory<EndedTournamentViewModelFactory> create(
      Provider<NavigationHandler> navigationHandlerProvider) {
    return new EndedTournamentViewModelFactory_Factory(navigationHandlerProvider);
  }
}
