/*
 * Implements Dagger's Factory for OngoingAcceptedRoomViewModelFactory. It keeps three providers,
 * and each get() builds a new factory from them, passing the providers themselves rather than
 * their values, so nothing is fetched here.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.olympus_commons.businessObjects.Jid;

import javax.inject.Provider;

/**
 * Returns a new OngoingAcceptedRoomViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class OngoingAcceptedRoomViewModelFactory_Factory
    implements Factory<OngoingAcceptedRoomViewModelFactory> {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  public OngoingAcceptedRoomViewModelFactory_Factory(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<Jid> jidProvider,
      Provider<GameInitHandler> gameInitHandlerProvider) {
    // These checks are Java assert statements, so they run only when assertions are enabled.
    // Otherwise a null provider is stored and passed on by get().
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
  }

  @Override
  public OngoingAcceptedRoomViewModelFactory get() {
    return new OngoingAcceptedRoomViewModelFactory(
        themeViewModelProvider,
        jidProvider,
        gameInitHandlerProvider);
  }

  /**
   * Static entry point that wraps the three providers in a new instance, the same as calling the
   * constructor.
   */
  public static Factory<OngoingAcceptedRoomViewModelFactory> create(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<Jid> jidProvider,
      Provider<GameInitHandler> gameInitHandlerProvider) {
    return new OngoingAcceptedRoomViewModelFactory_Factory(
        themeViewModelProvider,
        jidProvider,
        gameInitHandlerProvider);
  }
}
