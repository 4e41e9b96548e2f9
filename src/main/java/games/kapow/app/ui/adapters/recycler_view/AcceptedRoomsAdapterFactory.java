/*
 * Builds AcceptedRoomsAdapter instances by combining per-call arguments (a room query supplier and
 * an animation flag) with four collaborators taken from injected providers. The constructor stores
 * the providers after checking that none is null. The create method then asks each provider for a
 * value at call time and null-checks every value before constructing the adapter.
 */
package games.kapow.app.ui.adapters.recycler_view;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.app.ui.view_models.AbandonGameViewModelFactory;
import games.kapow.app.ui.view_models.RoomsListViewModel;
import games.kapow.db_stores.entities.Rooms;
import games.kapow.olympus_commons.businessObjects.Jid;

import io.requery.reactivex.ReactiveResult;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Auto Generated Factory to create AcceptedRoomsAdapter instances
 */
public final class AcceptedRoomsAdapterFactory {
  /**
   * Providers are kept unresolved here and are read only inside create.
   */
  private final Provider<Jid> jidProvider;

  private final Provider<RoomsListViewModel> roomsListViewModelProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  private final Provider<AbandonGameViewModelFactory> abandonGameViewModelFactoryProvider;

  public AcceptedRoomsAdapterFactory(Provider<Jid> jidProvider, Provider<RoomsListViewModel> roomsListViewModelProvider, Provider<GameInitHandler> gameInitHandlerProvider, Provider<AbandonGameViewModelFactory> abandonGameViewModelFactoryProvider) {
    this.jidProvider = checkNotNull(jidProvider, 1);
    this.roomsListViewModelProvider = checkNotNull(roomsListViewModelProvider, 2);
    this.gameInitHandlerProvider = checkNotNull(gameInitHandlerProvider, 3);
    this.abandonGameViewModelFactoryProvider = checkNotNull(abandonGameViewModelFactoryProvider, 4);
  }

  /**
   * Each call reads all four providers again, so the adapter receives whatever they return at that
   * moment. The query is passed on as a supplier rather than a result, and animateChanges is
   * forwarded as a primitive with no check.
   */
  public AcceptedRoomsAdapter create(Function0<? extends ReactiveResult<Rooms>> roomListQuery,
      boolean animateChanges) {
    return new AcceptedRoomsAdapter(checkNotNull(roomListQuery, 1), checkNotNull(jidProvider.get(), 2), checkNotNull(roomsListViewModelProvider.get(), 3), checkNotNull(gameInitHandlerProvider.get(), 4), checkNotNull(abandonGameViewModelFactoryProvider.get(), 5), animateChanges);
  }

  /**
   * Returns the reference unchanged, or throws a NullPointerException that names the 1-based
   * argument position. For example, a null RoomsListViewModel from its provider in create fails
   * with index 3, while a null provider of that type in the constructor fails with index 2.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
