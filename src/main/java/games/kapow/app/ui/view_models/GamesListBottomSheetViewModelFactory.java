/*
 * Builds a GamesListBottomSheetViewModel for a friend jid. Each create() call fetches a
 * GameInitHandler and a HeraclesService from the providers kept by the constructor and passes
 * them, with the jid, to the view model.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.heracles.HeraclesService;

import javax.inject.Provider;

/**
 * Creates a GamesListBottomSheetViewModel for the friend jid passed to create().
 */
public final class GamesListBottomSheetViewModelFactory {
  private final Provider<GameInitHandler> gameInitHandlerProvider;

  private final Provider<HeraclesService> heraclesServiceProvider;

  public GamesListBottomSheetViewModelFactory(
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<HeraclesService> heraclesServiceProvider) {
    // The constructor checks the providers themselves, not what they return. Their results are
    // checked only when create() calls get() on them.
    this.gameInitHandlerProvider = checkNotNull(gameInitHandlerProvider, 1);
    this.heraclesServiceProvider = checkNotNull(heraclesServiceProvider, 2);
  }

  public GamesListBottomSheetViewModel create(String friendJid) {
    return new GamesListBottomSheetViewModel(
        checkNotNull(gameInitHandlerProvider.get(), 1),
        checkNotNull(heraclesServiceProvider.get(), 2),
        checkNotNull(friendJid, 3));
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
