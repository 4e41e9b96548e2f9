/*
 * Builds TrophyItemViewModel instances, pairing the NavigationHandler resolved on each create()
 * with the caller's winning.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.db_stores.entities.IWinnings;

import javax.inject.Provider;

/**
 * Creates a TrophyItemViewModel for the winning passed to create().
 */
public final class TrophyItemViewModelFactory {
  private final Provider<NavigationHandler> navigationHandlerProvider;

  public TrophyItemViewModelFactory(Provider<NavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = checkNotNull(navigationHandlerProvider, 1);
  }

  public TrophyItemViewModel create(IWinnings winning) {
    // The navigation provider is called before the winning is checked, so a null winning throws
    // with index 2 only after that call; a null handler throws with index 1.
    return new TrophyItemViewModel(
        checkNotNull(navigationHandlerProvider.get(), 1),
        checkNotNull(winning, 2));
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
