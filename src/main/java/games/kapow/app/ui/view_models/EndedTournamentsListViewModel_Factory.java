/*
 * Creates an EndedTournamentsListViewModel from a TournamentService and a
 * TournamentItemViewModelFactory, each fetched from its provider at get time. The new instance
 * then passes through a members injector before it is returned. Construction comes first and
 * member injection second, so anything set through injected fields or methods is not yet available
 * inside the view model's constructor. The create method is a static wrapper over the constructor,
 * taking the same three arguments in the same order.
 */
package games.kapow.app.ui.view_models;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

public final class EndedTournamentsListViewModel_Factory
    implements Factory<EndedTournamentsListViewModel> {
  private final MembersInjector<EndedTournamentsListViewModel>
      endedTournamentsListViewModelMembersInjector;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<TournamentItemViewModelFactory>
      tournamentItemViewModelFactoryProvider;

  @SuppressWarnings("unchecked")
  public EndedTournamentsListViewModel_Factory(
      MembersInjector<EndedTournamentsListViewModel> endedTournamentsListViewModelMembersInjector,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<TournamentItemViewModelFactory> tournamentItemViewModelFactoryProvider) {
    assert endedTournamentsListViewModelMembersInjector != null;
    this.endedTournamentsListViewModelMembersInjector =
        endedTournamentsListViewModelMembersInjector;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert tournamentItemViewModelFactoryProvider != null;
    this.tournamentItemViewModelFactoryProvider = tournamentItemViewModelFactoryProvider;
  }

  @Override
  public EndedTournamentsListViewModel get() {
    // Both providers are called while building the constructor arguments, the service first and
    // then the item factory. The injector then completes the object, and injectMembers returns
    // that same object.
    return MembersInjectors.injectMembers(
        endedTournamentsListViewModelMembersInjector,
        new EndedTournamentsListViewModel(
            tournamentServiceProvider.get(), tournamentItemViewModelFactoryProvider.get()));
  }

  public static Factory<EndedTournamentsListViewModel> create(
      MembersInjector<EndedTournamentsListViewModel> endedTournamentsListViewModelMembersInjector,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<TournamentItemViewModelFactory> tournamentItemViewModelFactoryProvider) {
    return new EndedTournamentsListViewModel_Factory(
        endedTournamentsListViewModelMembersInjector,
        tournamentServiceProvider,
        tournamentItemViewModelFactoryProvider);
  }
}
