/*
 * Supplies FriendsListBottomSheetViewModelFactory to the injector. It holds eight providers, and
 * on each get() it builds a new factory that receives the same providers rather than their values,
 * so no dependency is resolved here. They are resolved later, on every create() call of the
 * returned factory. The static create() method is an alternative to the constructor that returns
 * the object typed as the Factory interface.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory;
import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.electra.models.RoomManager;
import games.kapow.roster.RosterService;

import javax.inject.Provider;

public final class FriendsListBottomSheetViewModelFactory_Factory
    implements Factory<FriendsListBottomSheetViewModelFactory> {
  /**
   * Fields hold providers, not instances, because the built factory resolves them once per view
   * model it creates.
   */
  private final Provider<BottomSheetFriendItemViewModelFactory>
      bottomSheetFriendItemViewModelFactoryProvider;

  private final Provider<FriendSelectionItemViewModelFactory>
      friendSelectionItemViewModelFactoryProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<InviteViewModelFactory> inviteViewModelFactoryProvider;

  private final Provider<RosterService> rosterServiceProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<HorizontalDividerItemDecorationFactory>
      horizontalDividerItemDecorationFactoryProvider;

  public FriendsListBottomSheetViewModelFactory_Factory(
      Provider<BottomSheetFriendItemViewModelFactory> bottomSheetFriendItemViewModelFactoryProvider,
      Provider<FriendSelectionItemViewModelFactory> friendSelectionItemViewModelFactoryProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<InviteViewModelFactory> inviteViewModelFactoryProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<HorizontalDividerItemDecorationFactory>
          horizontalDividerItemDecorationFactoryProvider) {
    // These asserts run only when assertions are enabled. When they are off, a null provider is
    // still passed on, and the receiving factory's constructor rejects it with a
    // NullPointerException naming its argument position, from 1 for this provider to 8 for the
    // last one.
    assert bottomSheetFriendItemViewModelFactoryProvider != null;
    this.bottomSheetFriendItemViewModelFactoryProvider =
        bottomSheetFriendItemViewModelFactoryProvider;
    assert friendSelectionItemViewModelFactoryProvider != null;
    this.friendSelectionItemViewModelFactoryProvider =
        friendSelectionItemViewModelFactoryProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert inviteViewModelFactoryProvider != null;
    this.inviteViewModelFactoryProvider = inviteViewModelFactoryProvider;
    assert rosterServiceProvider != null;
    this.rosterServiceProvider = rosterServiceProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
    assert horizontalDividerItemDecorationFactoryProvider != null;
    this.horizontalDividerItemDecorationFactoryProvider =
        horizontalDividerItemDecorationFactoryProvider;
  }

  /**
   * No provider's get() is called here, so building the factory costs one allocation and cannot
   * fail on a missing dependency.
   */
  @Override
  public FriendsListBottomSheetViewModelFactory get() {
    // Each call returns a distinct factory object, but all of them share the same eight provider
    // objects held here.
    return new FriendsListBottomSheetViewModelFactory(
        bottomSheetFriendItemViewModelFactoryProvider,
        friendSelectionItemViewModelFactoryProvider,
        roomManagerProvider,
        inviteViewModelFactoryProvider,
        rosterServiceProvider,
        exceptionHandlerProvider,
        themeViewModelProvider,
        horizontalDividerItemDecorationFactoryProvider);
  }

  /**
   * Gives callers a Factory-typed handle without naming this class. It performs no checks beyond
   * those in the constructor.
   */
  public static Factory<FriendsListBottomSheetViewModelFactory> create(
      Provider<BottomSheetFriendItemViewModelFactory> bottomSheetFriendItemViewModelFactoryProvider,
      Provider<FriendSelectionItemViewModelFactory> friendSelectionItemViewModelFactoryProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<InviteViewModelFactory> inviteViewModelFactoryProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<HorizontalDividerItemDecorationFactory>
          horizontalDividerItemDecorationFactoryProvider) {
    return new FriendsListBottomSheetViewModelFactory_Factory(
        bottomSheetFriendItemViewModelFactoryProvider,
        friendSelectionItemViewModelFactoryProvider,
        roomManagerProvider,
        inviteViewModelFactoryProvider,
        rosterServiceProvider,
        exceptionHandlerProvider,
        themeViewModelProvider,
        horizontalDividerItemDecorationFactoryProvider);
  }
}
