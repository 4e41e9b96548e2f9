/*
 * Creates OngoingAcceptedRoomViewModel objects one room at a time. Each pairs the caller's Rooms
 * entry and dismissal flag with a theme, a Jid and a game init handler drawn from providers.
 */
package games.kapow.app.ui.view_models;

import android.databinding.ObservableBoolean;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.db_stores.entities.Rooms;
import games.kapow.olympus_commons.businessObjects.Jid;

import javax.inject.Provider;

public final class OngoingAcceptedRoomViewModelFactory {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  public OngoingAcceptedRoomViewModelFactory(Provider<ThemeViewModel> themeViewModelProvider,
      Provider<Jid> jidProvider, Provider<GameInitHandler> gameInitHandlerProvider) {
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 1);
    this.jidProvider = checkNotNull(jidProvider, 2);
    this.gameInitHandlerProvider = checkNotNull(gameInitHandlerProvider, 3);
  }

  /**
   * Provider values take indices 1 to 3, and the caller's room and isDismissed take 4 and 5. Each
   * call fetches fresh provider values, so different rooms share them only if the providers return
   * the same object.
   */
  public OngoingAcceptedRoomViewModel create(Rooms room, ObservableBoolean isDismissed) {
    return new OngoingAcceptedRoomViewModel(checkNotNull(themeViewModelProvider.get(), 1), checkNotNull(jidProvider.get(), 2), checkNotNull(gameInitHandlerProvider.get(), 3), checkNotNull(room, 4), checkNotNull(isDismissed, 5));
  }

  /**
   * Throws a NullPointerException tagged with the argument index; otherwise returns the value for
   * inline use.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
