package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new OngoingHeadingViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class OngoingHeadingViewModelFactory_Factory
    implements Factory<OngoingHeadingViewModelFactory> {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  public OngoingHeadingViewModelFactory_Factory(Provider<ThemeViewModel> themeViewModelProvider) {
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
  }

  @Override
  public OngoingHeadingViewModelFactory get() {
    return new OngoingHeadingViewModelFactory(themeViewModelProvider);
  }

  public static Factory<OngoingHeadingViewModelFactory> create(Provider<ThemeViewModel> themeViewModelProvider) {
    return new OngoingHeadingViewModelFactory_Factory(themeViewModelProvider);
  }
}
