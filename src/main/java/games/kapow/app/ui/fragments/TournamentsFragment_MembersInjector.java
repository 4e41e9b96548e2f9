/*
 * Keeps providers for a TournamentsFragment's view model and TimedEventDoorUtils. On each
 * injectMembers call it fetches a fresh value from each and writes it into the fragment's fields,
 * view model first.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.TournamentsListViewModel;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

/**
 * Fills the two injected fields of a TournamentsFragment on each call to injectMembers.
 */
public final class TournamentsFragment_MembersInjector
    implements MembersInjector<TournamentsFragment> {
  private final Provider<TournamentsListViewModel> tournamentsListViewModelProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  public TournamentsFragment_MembersInjector(
      Provider<TournamentsListViewModel> tournamentsListViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider fails later at
    // get().
    assert tournamentsListViewModelProvider != null;
    this.tournamentsListViewModelProvider = tournamentsListViewModelProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  public static MembersInjector<TournamentsFragment> create(
      Provider<TournamentsListViewModel> tournamentsListViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new TournamentsFragment_MembersInjector(
        tournamentsListViewModelProvider,
        timedEventDoorUtilsProvider);
  }

  @Override
  public void injectMembers(TournamentsFragment instance) {
    // A null fragment fails before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tournamentsListViewModel = tournamentsListViewModelProvider.get();
    // If the first get() succeeds and this one throws, the view model field is already set.
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
  }
}
