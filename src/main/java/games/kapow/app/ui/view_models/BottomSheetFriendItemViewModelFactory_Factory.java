/*
 * Supplies BottomSheetFriendItemViewModelFactory instances through the dagger Factory interface.
 * It holds the three providers that factory needs and forwards them unresolved, so the context,
 * exception handler and room manager are fetched once per friend item created. Every get returns a
 * new factory.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.electra.models.RoomManager;

import javax.inject.Provider;

public final class BottomSheetFriendItemViewModelFactory_Factory
    implements Factory<BottomSheetFriendItemViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public BottomSheetFriendItemViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<RoomManager> roomManagerProvider) {
    // These asserts have no effect unless assertions are enabled. In that case a null provider
    // reaches the factory's constructor, which throws with index 1, 2 or 3 following this order.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  /**
   * Passing providers instead of values keeps resolution inside
   * BottomSheetFriendItemViewModelFactory.create, so each item gets the values current at its
   * creation.
   */
  @Override
  public BottomSheetFriendItemViewModelFactory get() {
    return new BottomSheetFriendItemViewModelFactory(
        contextProvider, exceptionHandlerProvider, roomManagerProvider);
  }

  public static Factory<BottomSheetFriendItemViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new BottomSheetFriendItemViewModelFactory_Factory(
        contextProvider, exceptionHandlerProvider, roomManagerProvider);
  }
}
