/*
 * Builds an OngoingInvitedRoomViewModel for one room. Each create() call fetches a ThemeViewModel
 * and a GameInitHandler from the kept providers and passes them with the caller's room, dismissed
 * flag and source.
 */
package games.kapow.app.ui.view_models;

import android.databinding.ObservableBoolean;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.db_stores.entities.Rooms;
import games.kapow.medusa.EventConstants;

import javax.inject.Provider;

/**
 * Creates an OngoingInvitedRoomViewModel for the room, dismissed flag and source passed to
 * create().
 */
public final class OngoingInvitedRoomViewModelFactory {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  public OngoingInvitedRoomViewModelFactory(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<GameInitHandler> gameInitHandlerProvider) {
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 1);
    this.gameInitHandlerProvider = checkNotNull(gameInitHandlerProvider, 2);
  }

  public OngoingInvitedRoomViewModel create(
      Rooms room,
      ObservableBoolean isDismissed,
      EventConstants.Source source) {
    // All five arguments are checked for null, using indices 1 to 5 in constructor order.
    // isDismissed is passed on as the same ObservableBoolean object the caller gave, since
    // checkNotNull returns its argument unchanged.
    return new OngoingInvitedRoomViewModel(
        checkNotNull(themeViewModelProvider.get(), 1),
        checkNotNull(gameInitHandlerProvider.get(), 2),
        checkNotNull(room, 3),
        checkNotNull(isDismissed, 4),
        checkNotNull(source, 5));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
