/*
 * Supplies TrophiesListViewModel instances for Dagger. get resolves the tournament service and
 * trophy item factory providers, builds the view model with them, then applies the members
 * injector to it before returning it. The constructor and the static create method take the same
 * three arguments.
 */
package games.kapow.app.ui.view_models;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

public final class TrophiesListViewModel_Factory implements Factory<TrophiesListViewModel> {
  private final MembersInjector<TrophiesListViewModel> trophiesListViewModelMembersInjector;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<TrophyItemViewModelFactory> trophyItemViewModelFactoryProvider;

  /**
   * The asserts guard against null only when assertions are enabled; otherwise a null stored
   * provider fails at the first get.
   */
  public TrophiesListViewModel_Factory(
      MembersInjector<TrophiesListViewModel> trophiesListViewModelMembersInjector,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<TrophyItemViewModelFactory> trophyItemViewModelFactoryProvider) {
    assert trophiesListViewModelMembersInjector != null;
    this.trophiesListViewModelMembersInjector = trophiesListViewModelMembersInjector;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert trophyItemViewModelFactoryProvider != null;
    this.trophyItemViewModelFactoryProvider = trophyItemViewModelFactoryProvider;
  }

  /**
   * Both providers are called on every get, tournament service first. The members injector runs
   * only after the constructor has returned, so injected members are unset during construction.
   */
  @Override
  public TrophiesListViewModel get() {
    return MembersInjectors.injectMembers(
        trophiesListViewModelMembersInjector,
        new TrophiesListViewModel(
            tournamentServiceProvider.get(),
            trophyItemViewModelFactoryProvider.get()));
  }

  public static Factory<TrophiesListViewModel> create(
      MembersInjector<TrophiesListViewModel> trophiesListViewModelMembersInjector,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<TrophyItemViewModelFactory> trophyItemViewModelFactoryProvider) {
    return new TrophiesListViewModel_Factory(trophiesListViewModelMembersInjector, tournamentServiceProvider, trophyItemViewModelFactoryProvider);
  }
}
