/*
 * Builds a GameChallengeListViewModel from one GameInitHandler provider, resolving the provider on
 * each get() so every call yields a new view model.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.GameInitHandler;

import javax.inject.Provider;

public final class GameChallengeListViewModel_Factory
    implements Factory<GameChallengeListViewModel> {
  private final Provider<GameInitHandler> gameInitHandlerProvider;

  public GameChallengeListViewModel_Factory(
      Provider<GameInitHandler> gameInitHandlerProvider) {
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
  }

  @Override
  public GameChallengeListViewModel get() {
    // The handler is fetched here rather than in the constructor, so constructing this factory
    // never calls into the handler's provider.
    return new GameChallengeListViewModel(gameInitHandlerProvider.get());
  }

  public static Factory<GameChallengeListViewModel> create(
      Provider<GameInitHandler> gameInitHandlerProvider) {
    return new GameChallengeListViewModel_Factory(gameInitHandlerProvider);
  }
}
