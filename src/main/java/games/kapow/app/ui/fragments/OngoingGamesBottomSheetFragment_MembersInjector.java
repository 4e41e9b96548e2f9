/*
 * Equips an OngoingGamesBottomSheetFragment with an OngoingGamesListViewModelFactory and
 * TimedEventDoorUtils. Both providers are captured once. injectMembers rejects a null fragment
 * with a NullPointerException and otherwise sets the two fields from a get() on each provider.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.OngoingGamesListViewModelFactory;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

public final class OngoingGamesBottomSheetFragment_MembersInjector implements MembersInjector<OngoingGamesBottomSheetFragment> {
  private final Provider<OngoingGamesListViewModelFactory> ongoingGamesListViewModelFactoryProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  public OngoingGamesBottomSheetFragment_MembersInjector(
      Provider<OngoingGamesListViewModelFactory> ongoingGamesListViewModelFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    // With assertions disabled, a null provider is accepted here and only surfaces as a
    // NullPointerException inside injectMembers.
    assert ongoingGamesListViewModelFactoryProvider != null;
    this.ongoingGamesListViewModelFactoryProvider = ongoingGamesListViewModelFactoryProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  public static MembersInjector<OngoingGamesBottomSheetFragment> create(
      Provider<OngoingGamesListViewModelFactory> ongoingGamesListViewModelFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new OngoingGamesBottomSheetFragment_MembersInjector(ongoingGamesListViewModelFactoryProvider, timedEventDoorUtilsProvider);
  }

  @Override
  public void injectMembers(OngoingGamesBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment receives a view-model factory rather than a view model instance.
    instance.ongoingGamesListViewModelFactory = ongoingGamesListViewModelFactoryProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
  }
}
