/*
 * Creates FriendsListBottomSheetViewModel instances by combining eight injected dependencies with
 * four values the caller picks at create() time. The constructor stores the providers. Each
 * create() call resolves every provider afresh, null-checks the results and the caller's objects,
 * and passes them in a fixed order to the view model constructor. Every null check goes through
 * checkNotNull, which fails fast and reports the position of the offending argument.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory;
import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.app.ui.handlers.RoomInviteHandler;
import games.kapow.electra.models.RoomManager;
import games.kapow.roster.RosterService;

import javax.inject.Provider;

public final class FriendsListBottomSheetViewModelFactory {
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

  public FriendsListBottomSheetViewModelFactory(
      Provider<BottomSheetFriendItemViewModelFactory> bottomSheetFriendItemViewModelFactoryProvider,
      Provider<FriendSelectionItemViewModelFactory> friendSelectionItemViewModelFactoryProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<InviteViewModelFactory> inviteViewModelFactoryProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<HorizontalDividerItemDecorationFactory>
          horizontalDividerItemDecorationFactoryProvider) {
    // Unlike an assert, these checks always run, so a null provider fails here at construction
    // rather than later. The numbers 1 to 8 match the argument positions used again in create().
    this.bottomSheetFriendItemViewModelFactoryProvider =
        checkNotNull(bottomSheetFriendItemViewModelFactoryProvider, 1);
    this.friendSelectionItemViewModelFactoryProvider =
        checkNotNull(friendSelectionItemViewModelFactoryProvider, 2);
    this.roomManagerProvider = checkNotNull(roomManagerProvider, 3);
    this.inviteViewModelFactoryProvider = checkNotNull(inviteViewModelFactoryProvider, 4);
    this.rosterServiceProvider = checkNotNull(rosterServiceProvider, 5);
    this.exceptionHandlerProvider = checkNotNull(exceptionHandlerProvider, 6);
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 7);
    this.horizontalDividerItemDecorationFactoryProvider =
        checkNotNull(horizontalDividerItemDecorationFactoryProvider, 8);
  }

  /**
   * The two int limits are passed through with no check or comparison between them, so this method
   * enforces no range. Positions 10 and 11 are those primitives, which cannot be null, and that is
   * why the indices jump from 9 to 12.
   */
  public FriendsListBottomSheetViewModel create(
      RoomInviteHandler inviteHandler,
      int minPlayerRequired,
      int maxPlayerRequired,
      FbReAuthenticateViewModel fbReAuthenticateViewModel) {
    return new FriendsListBottomSheetViewModel(
        checkNotNull(bottomSheetFriendItemViewModelFactoryProvider.get(), 1),
        checkNotNull(friendSelectionItemViewModelFactoryProvider.get(), 2),
        checkNotNull(roomManagerProvider.get(), 3),
        checkNotNull(inviteViewModelFactoryProvider.get(), 4),
        checkNotNull(rosterServiceProvider.get(), 5),
        checkNotNull(exceptionHandlerProvider.get(), 6),
        checkNotNull(themeViewModelProvider.get(), 7),
        checkNotNull(horizontalDividerItemDecorationFactoryProvider.get(), 8),
        checkNotNull(inviteHandler, 9),
        minPlayerRequired,
        maxPlayerRequired,
        checkNotNull(fbReAuthenticateViewModel, 12));
  }

  /**
   * Returns its argument unchanged when it is non-null, so it can wrap values inline. For example,
   * a null inviteHandler in create() throws with a message ending in "Argument index: 9".
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
