/*
 * Builds a GamesViewModel by resolving a GamesListViewModel provider and a TopBarViewModel
 * provider, passing both results to the constructor, then running a members injector on the new
 * object. Each get() resolves both providers again and returns a new GamesViewModel.
 */
package games.kapow.app.ui.view_models;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GamesViewModel_Factory implements Factory<GamesViewModel> {
  private final MembersInjector<GamesViewModel> gamesViewModelMembersInjector;

  private final Provider<GamesListViewModel> gamesListViewModelProvider;

  private final Provider<TopBarViewModel> topBarViewModelProvider;

  public GamesViewModel_Factory(
      MembersInjector<GamesViewModel> gamesViewModelMembersInjector,
      Provider<GamesListViewModel> gamesListViewModelProvider,
      Provider<TopBarViewModel> topBarViewModelProvider) {
    assert gamesViewModelMembersInjector != null;
    this.gamesViewModelMembersInjector = gamesViewModelMembersInjector;
    assert gamesListViewModelProvider != null;
    this.gamesListViewModelProvider = gamesListViewModelProvider;
    assert topBarViewModelProvider != null;
    this.topBarViewModelProvider = topBarViewModelProvider;
  }

  @Override
  public GamesViewModel get() {
    // The list provider is resolved before the top bar provider. Member injection runs only after
    // construction succeeds, on the same object that is returned.
    return MembersInjectors.injectMembers(
        gamesViewModelMembersInjector,
        new GamesViewModel(gamesListViewModelProvider.get(), topBarViewModelProvider.get()));
  }

  public static Factory<GamesViewModel> create(
      MembersInjector<GamesViewModel> gamesViewModelMembersInjector,
      Provider<GamesListViewModel> gamesListViewModelProvider,
      Provider<TopBarViewModel> topBarViewModelProvider) {
    return new GamesViewModel_Factory(
        gamesViewModelMembersInjector, gamesListViewModelProvider, topBarViewModelProvider);
  }
}
