/*
 * Supplies BoardNameSpinnerItemViewModelFactory instances through the dagger Factory interface
 * from a theme view model provider and a KratosEvents provider. Both providers are stored on
 * construction and handed over unresolved on each get, so each get creates a new factory that
 * shares the same two providers.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.kratos.KratosEvents;

import javax.inject.Provider;

public final class BoardNameSpinnerItemViewModelFactory_Factory
    implements Factory<BoardNameSpinnerItemViewModelFactory> {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<KratosEvents> kratosEventsProvider;

  public BoardNameSpinnerItemViewModelFactory_Factory(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    // Each assert runs only when assertions are enabled at runtime. Otherwise the provider is
    // stored even if it is null.
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
    assert kratosEventsProvider != null;
    this.kratosEventsProvider = kratosEventsProvider;
  }

  /**
   * The providers are passed unresolved, so any null check or value lookup happens in
   * BoardNameSpinnerItemViewModelFactory.
   */
  @Override
  public BoardNameSpinnerItemViewModelFactory get() {
    return new BoardNameSpinnerItemViewModelFactory(
        themeViewModelProvider, kratosEventsProvider);
  }

  public static Factory<BoardNameSpinnerItemViewModelFactory> create(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    return new BoardNameSpinnerItemViewModelFactory_Factory(
        themeViewModelProvider, kratosEventsProvider);
  }
}
