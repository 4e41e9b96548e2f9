/*
 * Supplies AcceptedRoomsAdapterFactory objects to the dependency graph as a Dagger Factory. It
 * holds the four providers the adapter factory needs and passes them over unresolved, so nothing
 * is fetched from them until the adapter factory's own create runs. The static create and the
 * constructor build the same object.
 */
package games.kapow.app.ui.adapters.recycler_view;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.app.ui.view_models.AbandonGameViewModelFactory;
import games.kapow.app.ui.view_models.RoomsListViewModel;
import games.kapow.olympus_commons.businessObjects.Jid;

import javax.inject.Provider;

public final class AcceptedRoomsAdapterFactory_Factory implements Factory<AcceptedRoomsAdapterFactory> {
  /**
   * Each field holds a provider rather than a value; no dependency is resolved by this class.
   */
  private final Provider<Jid> jidProvider;

  private final Provider<RoomsListViewModel> roomsListViewModelProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  private final Provider<AbandonGameViewModelFactory> abandonGameViewModelFactoryProvider;

  public AcceptedRoomsAdapterFactory_Factory(
      Provider<Jid> jidProvider,
      Provider<RoomsListViewModel> roomsListViewModelProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<AbandonGameViewModelFactory> abandonGameViewModelFactoryProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // here and later rejected by the AcceptedRoomsAdapterFactory constructor's own null check.
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert roomsListViewModelProvider != null;
    this.roomsListViewModelProvider = roomsListViewModelProvider;
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
    assert abandonGameViewModelFactoryProvider != null;
    this.abandonGameViewModelFactoryProvider = abandonGameViewModelFactoryProvider;
  }

  @Override
  public AcceptedRoomsAdapterFactory get() {
    // Each get builds a new AcceptedRoomsAdapterFactory around the same provider objects, passing
    // the providers themselves rather than their values.
    return new AcceptedRoomsAdapterFactory(
        jidProvider, roomsListViewModelProvider, gameInitHandlerProvider,
        abandonGameViewModelFactoryProvider);
  }

  /**
   * Static counterpart to the constructor, typed as the Factory interface and taking the same four
   * providers in the same order.
   */
  public static Factory<AcceptedRoomsAdapterFactory> create(
      Provider<Jid> jidProvider,
      Provider<RoomsListViewModel> roomsListViewModelProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<AbandonGameViewModelFactory> abandonGameViewModelFactoryProvider) {
    return new AcceptedRoomsAdapterFactory_Factory(
        jidProvider, roomsListViewModelProvider, gameInitHandlerProvider,
        abandonGameViewModelFactoryProvider);
  }
}
