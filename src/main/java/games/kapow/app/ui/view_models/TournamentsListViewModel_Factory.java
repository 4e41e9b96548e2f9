/*
 * Supplies TournamentsListViewModel instances for Dagger. Each get call resolves seven providers
 * and passes their values to the TournamentsListViewModel constructor in a fixed order. It then
 * runs the members injector on the new object, so its injectable fields and methods are filled
 * before it is returned. The static create method builds this factory from the same arguments as
 * the constructor.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.stream.StreamService;
import games.kapow.tournament.TournamentService;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class TournamentsListViewModel_Factory implements Factory<TournamentsListViewModel> {
  /**
   * Applied after construction, so anything it injects is not yet set while the
   * TournamentsListViewModel constructor runs.
   */
  private final MembersInjector<TournamentsListViewModel> tournamentsListViewModelMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<TournamentItemViewModelFactory> tournamentItemViewModelFactoryProvider;

  private final Provider<EndedTournamentViewModelFactory>
      endedTournamentsViewModelFactoryProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  /**
   * The null checks are asserts, active only when assertions are enabled. Otherwise a null
   * provider is kept and fails with NullPointerException on the first get.
   */
  public TournamentsListViewModel_Factory(
      MembersInjector<TournamentsListViewModel> tournamentsListViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<TournamentItemViewModelFactory> tournamentItemViewModelFactoryProvider,
      Provider<EndedTournamentViewModelFactory> endedTournamentsViewModelFactoryProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    assert tournamentsListViewModelMembersInjector != null;
    this.tournamentsListViewModelMembersInjector = tournamentsListViewModelMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert tournamentItemViewModelFactoryProvider != null;
    this.tournamentItemViewModelFactoryProvider = tournamentItemViewModelFactoryProvider;
    assert endedTournamentsViewModelFactoryProvider != null;
    this.endedTournamentsViewModelFactoryProvider = endedTournamentsViewModelFactoryProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  /**
   * Providers are called left to right, context first, on every get, so a provider bound without a
   * scope yields a new dependency for each view model. If one throws, no view model is built and
   * the members injector is not run. injectMembers returns the same instance it was given.
   */
  @Override
  public TournamentsListViewModel get() {
    return MembersInjectors.injectMembers(
        tournamentsListViewModelMembersInjector,
        new TournamentsListViewModel(
            contextProvider.get(),
            tournamentItemViewModelFactoryProvider.get(),
            endedTournamentsViewModelFactoryProvider.get(),
            tournamentServiceProvider.get(),
            exceptionHandlerProvider.get(),
            streamServiceProvider.get(),
            networkUtilsProvider.get()));
  }

  /**
   * Static shorthand for the constructor, returning the Factory interface.
   */
  public static Factory<TournamentsListViewModel> create(
      MembersInjector<TournamentsListViewModel> tournamentsListViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<TournamentItemViewModelFactory> tournamentItemViewModelFactoryProvider,
      Provider<EndedTournamentViewModelFactory> endedTournamentsViewModelFactoryProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new TournamentsListViewModel_Factory(tournamentsListViewModelMembersInjector, contextProvider, tournamentItemViewModelFactoryProvider, endedTournamentsViewModelFactoryProvider, tournamentServiceProvider, exceptionHandlerProvider, streamServiceProvider, networkUtilsProvider);
  }
}
