/*
 * Builds an OngoingHeadingViewModel from a title string resource and a ThemeViewModel fetched from
 * the provider on each create() call.
 */
package games.kapow.app.ui.view_models;

import javax.inject.Provider;

/**
 * Creates an OngoingHeadingViewModel for the title string resource passed to create().
 */
public final class OngoingHeadingViewModelFactory {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  public OngoingHeadingViewModelFactory(Provider<ThemeViewModel> themeViewModelProvider) {
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 1);
  }

  public OngoingHeadingViewModel create(int titleStringRes) {
    // The title is an int and goes first without a null check, so the theme's check uses index 2,
    // the position it takes in the view model's constructor.
    return new OngoingHeadingViewModel(
        titleStringRes,
        checkNotNull(themeViewModelProvider.get(), 2));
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
