/*
 * Builds StandingLoaderViewModel instances, resolving the ThemeViewModel provider on each create()
 * and null-checking every argument except the item position.
 */
package games.kapow.app.ui.view_models;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Creates a StandingLoaderViewModel. The position may be null; the retry callback may not.
 */
public final class StandingLoaderViewModelFactory {
  private final Provider<ThemeViewModel> themeProvider;

  public StandingLoaderViewModelFactory(Provider<ThemeViewModel> themeProvider) {
    this.themeProvider = checkNotNull(themeProvider, 1);
  }

  public StandingLoaderViewModel create(
      Integer loggedInUserItemPosition,
      Function0<Unit> onClickRetryButton) {
    // Indices follow the view model's parameter positions, so index 2 never appears: create(null,
    // retry) succeeds, while create(5, null) throws with "Argument index: 3".
    return new StandingLoaderViewModel(
        checkNotNull(themeProvider.get(), 1),
        loggedInUserItemPosition,
        checkNotNull(onClickRetryButton, 3));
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
