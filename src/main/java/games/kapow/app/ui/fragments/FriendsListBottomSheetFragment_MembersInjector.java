/*
 * Fills the dependency fields of a FriendsListBottomSheetFragment from five javax.inject
 * Providers, acting as a Dagger MembersInjector. The providers are handed in once, through the
 * constructor or the static create method, and kept in final fields. Each injectMembers call then
 * pulls one value from every provider and writes it straight into the matching fragment field.
 * Because this class assigns the fields directly, those fragment fields cannot be private; they
 * must be reachable from the games.kapow.app.ui.fragments package.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.handlers.FbLoginHandlerFactory;
import games.kapow.app.ui.handlers.RoomInviteHandlerFactory;
import games.kapow.app.ui.view_models.FbReAuthenticateViewModelFactory;
import games.kapow.app.ui.view_models.FriendsListBottomSheetViewModelFactory;
import games.kapow.medusa.TimedEventDoorUtils;

import javax.inject.Provider;

public final class FriendsListBottomSheetFragment_MembersInjector implements MembersInjector<FriendsListBottomSheetFragment> {
  private final Provider<FriendsListBottomSheetViewModelFactory> friendsListBottomSheetViewModelFactoryProvider;

  private final Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider;

  private final Provider<FbReAuthenticateViewModelFactory> fbReAuthenticateViewModelFactoryProvider;

  private final Provider<RoomInviteHandlerFactory> inviteHandlerFactoryProvider;

  private final Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

  public FriendsListBottomSheetFragment_MembersInjector(
      Provider<FriendsListBottomSheetViewModelFactory> friendsListBottomSheetViewModelFactoryProvider,
      Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider,
      Provider<FbReAuthenticateViewModelFactory> fbReAuthenticateViewModelFactoryProvider,
      Provider<RoomInviteHandlerFactory> inviteHandlerFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    // These null checks are Java assert statements, so they run only when the JVM has assertions
    // enabled. Otherwise a null provider is stored and only shows up as a NullPointerException at
    // its get() inside injectMembers.
    assert friendsListBottomSheetViewModelFactoryProvider != null;
    this.friendsListBottomSheetViewModelFactoryProvider = friendsListBottomSheetViewModelFactoryProvider;
    assert fbLoginHandlerFactoryProvider != null;
    this.fbLoginHandlerFactoryProvider = fbLoginHandlerFactoryProvider;
    assert fbReAuthenticateViewModelFactoryProvider != null;
    this.fbReAuthenticateViewModelFactoryProvider = fbReAuthenticateViewModelFactoryProvider;
    assert inviteHandlerFactoryProvider != null;
    this.inviteHandlerFactoryProvider = inviteHandlerFactoryProvider;
    assert timedEventDoorUtilsProvider != null;
    this.timedEventDoorUtilsProvider = timedEventDoorUtilsProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor; it only calls
   * the constructor and returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<FriendsListBottomSheetFragment> create(
      Provider<FriendsListBottomSheetViewModelFactory> friendsListBottomSheetViewModelFactoryProvider,
      Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider,
      Provider<FbReAuthenticateViewModelFactory> fbReAuthenticateViewModelFactoryProvider,
      Provider<RoomInviteHandlerFactory> inviteHandlerFactoryProvider,
      Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider) {
    return new FriendsListBottomSheetFragment_MembersInjector(friendsListBottomSheetViewModelFactoryProvider, fbLoginHandlerFactoryProvider, fbReAuthenticateViewModelFactoryProvider, inviteHandlerFactoryProvider, timedEventDoorUtilsProvider);
  }

  @Override
  public void injectMembers(FriendsListBottomSheetFragment instance) {
    // A null fragment is rejected before any provider is touched, with a NullPointerException that
    // carries an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in this order. Whether two fragments
    // receive the same object or a fresh one is decided by how each provider is bound, not here.
    instance.friendsListBottomSheetViewModelFactory = friendsListBottomSheetViewModelFactoryProvider.get();
    instance.fbLoginHandlerFactory = fbLoginHandlerFactoryProvider.get();
    instance.fbReAuthenticateViewModelFactory = fbReAuthenticateViewModelFactoryProvider.get();
    instance.inviteHandlerFactory = inviteHandlerFactoryProvider.get();
    instance.timedEventDoorUtils = timedEventDoorUtilsProvider.get();
  }
}
