/*
 * Sets the three injected fields of an AllGameChallengesActivity from Dagger providers. The
 * constructor, or the static create factory that only wraps it, stores the providers once. Each
 * injectMembers call then asks every provider for a value and writes it straight into the
 * activity's fields.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.modules.PopupManager;
import games.kapow.app.ui.view_models.GameChallengeListViewModel;
import games.kapow.db_stores.RoomStore;

import javax.inject.Provider;

public final class AllGameChallengesActivity_MembersInjector implements MembersInjector<AllGameChallengesActivity> {
  private final Provider<RoomStore> roomStoreProvider;

  private final Provider<GameChallengeListViewModel> gameChallengeListViewModelProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public AllGameChallengesActivity_MembersInjector(
      Provider<RoomStore> roomStoreProvider,
      Provider<GameChallengeListViewModel> gameChallengeListViewModelProvider,
      Provider<PopupManager> popupManagerProvider) {
    // These assert checks run only when JVM assertions are enabled. Otherwise a null provider is
    // stored and fails only when injectMembers calls get on it.
    assert roomStoreProvider != null;
    this.roomStoreProvider = roomStoreProvider;
    assert gameChallengeListViewModelProvider != null;
    this.gameChallengeListViewModelProvider = gameChallengeListViewModelProvider;
    assert popupManagerProvider != null;
    this.popupManagerProvider = popupManagerProvider;
  }

  public static MembersInjector<AllGameChallengesActivity> create(
      Provider<RoomStore> roomStoreProvider,
      Provider<GameChallengeListViewModel> gameChallengeListViewModelProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new AllGameChallengesActivity_MembersInjector(
        roomStoreProvider, gameChallengeListViewModelProvider, popupManagerProvider);
  }

  @Override
  public void injectMembers(AllGameChallengesActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.roomStore = roomStoreProvider.get();
    instance.gameChallengeListViewModel = gameChallengeListViewModelProvider.get();
    instance.popupManager = popupManagerProvider.get();
  }
}
