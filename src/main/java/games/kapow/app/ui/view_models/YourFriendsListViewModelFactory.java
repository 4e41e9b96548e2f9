/*
 * Builds a YourFriendsListViewModel from an FbReAuthenticateViewModel passed by the caller and six
 * dependencies fetched from providers at each create(). The item factory, roster service, invite
 * handler factory, invite view model factory, exception handler and divider decoration factory all
 * come from injection. The re-authentication view model comes from the caller, so the caller
 * decides which instance the list works with. Any null, whether a provider or a fetched value,
 * stops construction with a NullPointerException that gives its position.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory;
import games.kapow.app.ui.handlers.AppInviteHandlerFactory;
import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.roster.RosterService;

import javax.inject.Provider;

/**
 * Creates a YourFriendsListViewModel from six injected dependencies and the re-authentication view
 * model passed to create().
 */
public final class YourFriendsListViewModelFactory {
  private final Provider<YourFriendItemViewModelFactory> yourFriendItemViewModelFactoryProvider;

  private final Provider<RosterService> rosterServiceProvider;

  private final Provider<AppInviteHandlerFactory> inviteHandlerFactoryProvider;

  private final Provider<InviteViewModelFactory> inviteViewModelFactoryProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider;

  public YourFriendsListViewModelFactory(
      Provider<YourFriendItemViewModelFactory> yourFriendItemViewModelFactoryProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<AppInviteHandlerFactory> inviteHandlerFactoryProvider,
      Provider<InviteViewModelFactory> inviteViewModelFactoryProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider) {
    // Indexes 1 to 6 follow the constructor's parameter order, which differs from the order used
    // in create().
    this.yourFriendItemViewModelFactoryProvider = checkNotNull(yourFriendItemViewModelFactoryProvider, 1);
    this.rosterServiceProvider = checkNotNull(rosterServiceProvider, 2);
    this.inviteHandlerFactoryProvider = checkNotNull(inviteHandlerFactoryProvider, 3);
    this.inviteViewModelFactoryProvider = checkNotNull(inviteViewModelFactoryProvider, 4);
    this.exceptionHandlerProvider = checkNotNull(exceptionHandlerProvider, 5);
    this.horizontalDividerItemDecorationFactoryProvider = checkNotNull(horizontalDividerItemDecorationFactoryProvider, 6);
  }

  /**
   * The re-authentication view model is inserted as argument 3, so indexes from there on shift up
   * by one compared with the constructor. For example, a null exception handler reports index 5
   * when the constructor checks its provider but index 6 when create() checks the value it
   * fetched.
   */
  public YourFriendsListViewModel create(FbReAuthenticateViewModel fbReAuthenticateViewModel) {
    return new YourFriendsListViewModel(
        checkNotNull(yourFriendItemViewModelFactoryProvider.get(), 1),
        checkNotNull(rosterServiceProvider.get(), 2),
        checkNotNull(fbReAuthenticateViewModel, 3),
        checkNotNull(inviteHandlerFactoryProvider.get(), 4),
        checkNotNull(inviteViewModelFactoryProvider.get(), 5),
        checkNotNull(exceptionHandlerProvider.get(), 6),
        checkNotNull(horizontalDividerItemDecorationFactoryProvider.get(), 7));
  }

  /**
   * This is the same check as in YourFriendItemViewModelFactory. It does not depend on assertions
   * being enabled, so it always fires on null.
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
