/*
 * Wires a GamesListFragment with a GamesListViewModel and a TimedEventDoorUtils, taken from two
 * providers held since construction. Calling injectMembers with a null fragment throws. Otherwise
 * both fields are written in turn from a get() on each provider.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.GamesListViewModel;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

public final class GamesListFragment_MembersInjector implements MembersInjector<GamesListFragment> {
  private final Provider<GamesListViewModel> gamesListViewModelProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  public GamesListFragment_MembersInjector(
      Provider<GamesListViewModel> gamesListViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    assert gamesListViewModelProvider != null;
    this.gamesListViewModelProvider = gamesListViewModelProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  public static MembersInjector<GamesListFragment> create(
      Provider<GamesListViewModel> gamesListViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new GamesListFragment_MembersInjector(gamesListViewModelProvider, timedEventDoorUtilsProvider);
  }

  @Override
  public void injectMembers(GamesListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both assignments happen on every call and no field is skipped when already set, so
    // re-injection replaces the earlier values.
    instance.gamesListViewModel = gamesListViewModelProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
  }
}
