package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new StandingLoaderViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class StandingLoaderViewModelFactory_Factory
    implements Factory<StandingLoaderViewModelFactory> {
  private final Provider<ThemeViewModel> themeProvider;

  public StandingLoaderViewModelFactory_Factory(Provider<ThemeViewModel> themeProvider) {
    assert themeProvider != null;
    this.themeProvider = themeProvider;
  }

  @Override
  public StandingLoaderViewModelFactory get() {
    return new StandingLoaderViewModelFactory(themeProvider);
  }

  public static Factory<StandingLoaderViewModelFactory> create(Provider<ThemeViewModel> themeProvider) {
    return new StandingLoaderViewModelFactory_Factory(themeProvider);
  }
}
