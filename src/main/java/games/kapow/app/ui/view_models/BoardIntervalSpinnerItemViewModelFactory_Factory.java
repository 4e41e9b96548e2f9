/*
 * Supplies BoardIntervalSpinnerItemViewModelFactory instances through dagger's Factory interface.
 * It stores the three providers that factory needs and hands them over without resolving them, so
 * resolution happens once per spinner item view model created. Each get returns a new factory.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.kratos.KratosEvents;

import javax.inject.Provider;

public final class BoardIntervalSpinnerItemViewModelFactory_Factory
    implements Factory<BoardIntervalSpinnerItemViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<KratosEvents> kratosEventsProvider;

  public BoardIntervalSpinnerItemViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    // Assertions are normally off unless enabled at runtime. A null provider would then be passed
    // on and rejected by the factory's constructor with index 1 to 3 in this same order.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
    assert kratosEventsProvider != null;
    this.kratosEventsProvider = kratosEventsProvider;
  }

  /**
   * The factory receives providers, not values, so each later create call resolves the context,
   * theme view model and events again.
   */
  @Override
  public BoardIntervalSpinnerItemViewModelFactory get() {
    return new BoardIntervalSpinnerItemViewModelFactory(
        contextProvider, themeViewModelProvider, kratosEventsProvider);
  }

  public static Factory<BoardIntervalSpinnerItemViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    return new BoardIntervalSpinnerItemViewModelFactory_Factory(
        contextProvider, themeViewModelProvider, kratosEventsProvider);
  }
}
