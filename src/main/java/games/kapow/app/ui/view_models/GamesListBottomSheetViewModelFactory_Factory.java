/*
 * Supplies GamesListBottomSheetViewModelFactory to the injector from two providers. On each get()
 * it builds a new factory and hands it the providers themselves, so the GameInitHandler and
 * HeraclesService are not resolved here but left to the created factory.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.heracles.HeraclesService;

import javax.inject.Provider;

public final class GamesListBottomSheetViewModelFactory_Factory
    implements Factory<GamesListBottomSheetViewModelFactory> {
  private final Provider<GameInitHandler> gameInitHandlerProvider;

  private final Provider<HeraclesService> heraclesServiceProvider;

  public GamesListBottomSheetViewModelFactory_Factory(
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<HeraclesService> heraclesServiceProvider) {
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
    assert heraclesServiceProvider != null;
    this.heraclesServiceProvider = heraclesServiceProvider;
  }

  @Override
  public GamesListBottomSheetViewModelFactory get() {
    // Because only providers are passed, no dependency is fetched at this point, and this call
    // cannot fail on a missing one. Every returned factory shares the same two providers.
    return new GamesListBottomSheetViewModelFactory(
        gameInitHandlerProvider, heraclesServiceProvider);
  }

  public static Factory<GamesListBottomSheetViewModelFactory> create(
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<HeraclesService> heraclesServiceProvider) {
    return new GamesListBottomSheetViewModelFactory_Factory(
        gameInitHandlerProvider, heraclesServiceProvider);
  }
}
