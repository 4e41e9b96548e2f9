/*
 * Injects a single GamesListBottomSheetViewModelFactory into a GameListBottomSheetFragment. The
 * provider is stored at construction, and every injectMembers call fetches a value from it and
 * assigns it to the fragment's field.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.GamesListBottomSheetViewModelFactory;

import javax.inject.Provider;

public final class GameListBottomSheetFragment_MembersInjector implements MembersInjector<GameListBottomSheetFragment> {
  private final Provider<GamesListBottomSheetViewModelFactory> gamesListBottomSheetViewModelFactoryProvider;

  public GameListBottomSheetFragment_MembersInjector(
      Provider<GamesListBottomSheetViewModelFactory> gamesListBottomSheetViewModelFactoryProvider) {
    assert gamesListBottomSheetViewModelFactoryProvider != null;
    this.gamesListBottomSheetViewModelFactoryProvider = gamesListBottomSheetViewModelFactoryProvider;
  }

  public static MembersInjector<GameListBottomSheetFragment> create(
      Provider<GamesListBottomSheetViewModelFactory> gamesListBottomSheetViewModelFactoryProvider) {
    return new GameListBottomSheetFragment_MembersInjector(gamesListBottomSheetViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GameListBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only this one field is set. The provider is asked again on every call, so injecting the same
    // fragment twice overwrites the field with whatever the provider returns the second time.
    instance.gamesListBottomSheetViewModelFactory = gamesListBottomSheetViewModelFactoryProvider.get();
  }
}
