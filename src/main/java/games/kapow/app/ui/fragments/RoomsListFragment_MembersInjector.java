/*
 * Keeps one Provider per dependency of a RoomsListFragment and writes a value from each straight
 * into the fragment's fields. Callers obtain an injector once through create() and then call
 * injectMembers for each fragment instance. The providers are asked again on every injection, so
 * whether two fragments share an object is decided by the providers, not here. The fields are
 * written in the order the constructor takes its providers.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.adapters.recycler_view.AcceptedRoomsAdapterFactory;
import games.kapow.app.ui.view_models.GameChallengeListViewModel;
import games.kapow.app.ui.view_models.LiveStatusBarViewModel;
import games.kapow.app.ui.view_models.RoomsListViewModel;
import games.kapow.db_stores.RoomStore;
import games.kapow.electra.ElectraService;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.stream.StreamConnectionUtils;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

/**
 * Fills the nine injected fields of a RoomsListFragment on each call to injectMembers.
 */
public final class RoomsListFragment_MembersInjector implements MembersInjector<RoomsListFragment> {
  /**
   * Providers are stored unresolved, and nothing is fetched until injectMembers.
   */
  private final Provider<AcceptedRoomsAdapterFactory> acceptedRoomsAdapterFactoryProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<RoomsListViewModel> roomsListViewModelProvider;

  private final Provider<GameChallengeListViewModel> gameChallengeListViewModelProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<StreamConnectionUtils> streamConnectionUtilsProvider;

  private final Provider<RoomStore> roomStoreProvider;

  private final Provider<LiveStatusBarViewModel> liveStatusViewModelProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  /**
   * Each parameter has its own type, so passing providers in the wrong order fails to compile.
   */
  public RoomsListFragment_MembersInjector(
      Provider<AcceptedRoomsAdapterFactory> acceptedRoomsAdapterFactoryProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomsListViewModel> roomsListViewModelProvider,
      Provider<GameChallengeListViewModel> gameChallengeListViewModelProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider,
      Provider<RoomStore> roomStoreProvider,
      Provider<LiveStatusBarViewModel> liveStatusViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    // Java assert statements run only when assertions are enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException at its get() in injectMembers.
    assert acceptedRoomsAdapterFactoryProvider != null;
    this.acceptedRoomsAdapterFactoryProvider = acceptedRoomsAdapterFactoryProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert roomsListViewModelProvider != null;
    this.roomsListViewModelProvider = roomsListViewModelProvider;
    assert gameChallengeListViewModelProvider != null;
    this.gameChallengeListViewModelProvider = gameChallengeListViewModelProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert streamConnectionUtilsProvider != null;
    this.streamConnectionUtilsProvider = streamConnectionUtilsProvider;
    assert roomStoreProvider != null;
    this.roomStoreProvider = roomStoreProvider;
    assert liveStatusViewModelProvider != null;
    this.liveStatusViewModelProvider = liveStatusViewModelProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  /**
   * Builds a new injector on each call and returns it as the MembersInjector interface.
   */
  public static MembersInjector<RoomsListFragment> create(
      Provider<AcceptedRoomsAdapterFactory> acceptedRoomsAdapterFactoryProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomsListViewModel> roomsListViewModelProvider,
      Provider<GameChallengeListViewModel> gameChallengeListViewModelProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider,
      Provider<RoomStore> roomStoreProvider,
      Provider<LiveStatusBarViewModel> liveStatusViewModelProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new RoomsListFragment_MembersInjector(
        acceptedRoomsAdapterFactoryProvider,
        electraServiceProvider,
        roomsListViewModelProvider,
        gameChallengeListViewModelProvider,
        networkUtilsProvider,
        streamConnectionUtilsProvider,
        roomStoreProvider,
        liveStatusViewModelProvider,
        timedEventDoorUtilsProvider);
  }

  /**
   * Writes the fields directly, so they must be visible to this class, which shares the fragment's
   * package.
   */
  @Override
  public void injectMembers(RoomsListFragment instance) {
    // A null fragment is rejected before any provider is asked, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any get() throws, the fields assigned before it keep their new values and the rest are
    // left as they were.
    instance.acceptedRoomsAdapterFactory = acceptedRoomsAdapterFactoryProvider.get();
    instance.electraService = electraServiceProvider.get();
    instance.roomsListViewModel = roomsListViewModelProvider.get();
    instance.gameChallengeListViewModel = gameChallengeListViewModelProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.streamConnectionUtils = streamConnectionUtilsProvider.get();
    instance.roomStore = roomStoreProvider.get();
    // The provider's value, a LiveStatusBarViewModel, goes into the field named
    // liveStatusViewModel.
    instance.liveStatusViewModel = liveStatusViewModelProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
  }
}
