/*
 * Implements Dagger's Factory for OngoingInvitedRoomViewModelFactory by storing two providers and
 * passing them, unfetched, to a new factory on each get().
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.GameInitHandler;

import javax.inject.Provider;

/**
 * Returns a new OngoingInvitedRoomViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class OngoingInvitedRoomViewModelFactory_Factory
    implements Factory<OngoingInvitedRoomViewModelFactory> {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  public OngoingInvitedRoomViewModelFactory_Factory(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<GameInitHandler> gameInitHandlerProvider) {
    // With assertions disabled these checks are skipped. A null provider is then caught only by
    // the OngoingInvitedRoomViewModelFactory constructor, which throws NullPointerException with
    // index 1 or 2.
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
  }

  @Override
  public OngoingInvitedRoomViewModelFactory get() {
    return new OngoingInvitedRoomViewModelFactory(
        themeViewModelProvider,
        gameInitHandlerProvider);
  }

  /**
   * Gives the same result as the constructor, with a Factory-typed return value.
   */
  public static Factory<OngoingInvitedRoomViewModelFactory> create(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<GameInitHandler> gameInitHandlerProvider) {
    return new OngoingInvitedRoomViewModelFactory_Factory(
        themeViewModelProvider,
        gameInitHandlerProvider);
  }
}
