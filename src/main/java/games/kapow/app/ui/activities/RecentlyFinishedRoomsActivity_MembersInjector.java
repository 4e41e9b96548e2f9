/*
 * Populates a RecentlyFinishedRoomsActivity with a room store, a finished-rooms list view model,
 * timed-event door utilities and a popup manager taken from providers. The providers are captured
 * once at construction, through the constructor or the forwarding create method, and each
 * injectMembers call reads all four again for the activity passed in.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.modules.PopupManager;
import games.kapow.app.ui.view_models.FinishedRoomsListViewModel;
import games.kapow.db_stores.RoomStore;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

public final class RecentlyFinishedRoomsActivity_MembersInjector
    implements MembersInjector<RecentlyFinishedRoomsActivity> {
  private final Provider<RoomStore> roomStoreProvider;

  private final Provider<FinishedRoomsListViewModel> finishedRoomsListViewModelProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public RecentlyFinishedRoomsActivity_MembersInjector(
      Provider<RoomStore> roomStoreProvider,
      Provider<FinishedRoomsListViewModel> finishedRoomsListViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<PopupManager> popupManagerProvider) {
    // With assertions disabled these checks are skipped, and a null provider only fails later at
    // its get() inside injectMembers.
    assert roomStoreProvider != null;
    this.roomStoreProvider = roomStoreProvider;
    assert finishedRoomsListViewModelProvider != null;
    this.finishedRoomsListViewModelProvider = finishedRoomsListViewModelProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
    assert popupManagerProvider != null;
    this.popupManagerProvider = popupManagerProvider;
  }

  public static MembersInjector<RecentlyFinishedRoomsActivity> create(
      Provider<RoomStore> roomStoreProvider,
      Provider<FinishedRoomsListViewModel> finishedRoomsListViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new RecentlyFinishedRoomsActivity_MembersInjector(
        roomStoreProvider,
        finishedRoomsListViewModelProvider,
        timedEventDoorUtilsProvider,
        popupManagerProvider);
  }

  @Override
  public void injectMembers(RecentlyFinishedRoomsActivity instance) {
    // The null check comes first so no provider is called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters on failure: if finishedRoomsListViewModelProvider.get() throws, roomStore is
    // already set while the last two fields are untouched.
    instance.roomStore = roomStoreProvider.get();
    instance.finishedRoomsListViewModel = finishedRoomsListViewModelProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
    instance.popupManager = popupManagerProvider.get();
  }
}
