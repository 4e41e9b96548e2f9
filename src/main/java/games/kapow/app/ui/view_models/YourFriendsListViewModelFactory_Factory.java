/*
 * Dagger binding for YourFriendsListViewModelFactory that holds the six providers that factory
 * needs. The constructor and the static create() only store them. get() passes them on in the same
 * order, and YourFriendsListViewModelFactory rejects any null with a NullPointerException before
 * any dependency is fetched.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory;
import games.kapow.app.ui.handlers.AppInviteHandlerFactory;
import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.roster.RosterService;

import javax.inject.Provider;

/**
 * Returns a new YourFriendsListViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class YourFriendsListViewModelFactory_Factory
    implements Factory<YourFriendsListViewModelFactory> {
  private final Provider<YourFriendItemViewModelFactory> yourFriendItemViewModelFactoryProvider;

  private final Provider<RosterService> rosterServiceProvider;

  private final Provider<AppInviteHandlerFactory> inviteHandlerFactoryProvider;

  private final Provider<InviteViewModelFactory> inviteViewModelFactoryProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider;

  public YourFriendsListViewModelFactory_Factory(
      Provider<YourFriendItemViewModelFactory> yourFriendItemViewModelFactoryProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<AppInviteHandlerFactory> inviteHandlerFactoryProvider,
      Provider<InviteViewModelFactory> inviteViewModelFactoryProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider) {
    // These asserts act only with assertions enabled. A null that gets past them is caught at
    // get() by YourFriendsListViewModelFactory's checkNotNull with its constructor index. For
    // example, a null exception handler provider reports index 5 there.
    assert yourFriendItemViewModelFactoryProvider != null;
    this.yourFriendItemViewModelFactoryProvider = yourFriendItemViewModelFactoryProvider;
    assert rosterServiceProvider != null;
    this.rosterServiceProvider = rosterServiceProvider;
    assert inviteHandlerFactoryProvider != null;
    this.inviteHandlerFactoryProvider = inviteHandlerFactoryProvider;
    assert inviteViewModelFactoryProvider != null;
    this.inviteViewModelFactoryProvider = inviteViewModelFactoryProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    assert horizontalDividerItemDecorationFactoryProvider != null;
    this.horizontalDividerItemDecorationFactoryProvider = horizontalDividerItemDecorationFactoryProvider;
  }

  @Override
  public YourFriendsListViewModelFactory get() {
    // The argument order must match YourFriendsListViewModelFactory's constructor. All six
    // Provider types differ, so swapping two of them would not compile.
    return new YourFriendsListViewModelFactory(
        yourFriendItemViewModelFactoryProvider,
        rosterServiceProvider,
        inviteHandlerFactoryProvider,
        inviteViewModelFactoryProvider,
        exceptionHandlerProvider,
        horizontalDividerItemDecorationFactoryProvider);
  }

  /**
   * This is the same as calling the constructor. The result is typed as Factory, so callers see
   * only get().
   */
  public static Factory<YourFriendsListViewModelFactory> create(
      Provider<YourFriendItemViewModelFactory> yourFriendItemViewModelFactoryProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<AppInviteHandlerFactory> inviteHandlerFactoryProvider,
      Provider<InviteViewModelFactory> inviteViewModelFactoryProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider) {
    return new YourFriendsListViewModelFactory_Factory(
        yourFriendItemViewModelFactoryProvider,
        rosterServiceProvider,
        inviteHandlerFactoryProvider,
        inviteViewModelFactoryProvider,
        exceptionHandlerProvider,
        horizontalDividerItemDecorationFactoryProvider);
  }
}
