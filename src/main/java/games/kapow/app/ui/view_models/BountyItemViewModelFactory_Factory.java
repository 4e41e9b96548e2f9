/*
 * Supplies a BountyItemViewModelFactory that holds the BountyCurrencyViewModel provider itself
 * rather than an instance. No currency view model is created when get runs; the returned factory
 * decides when to call the provider.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BountyItemViewModelFactory_Factory
    implements Factory<BountyItemViewModelFactory> {
  private final Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider;

  public BountyItemViewModelFactory_Factory(
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider) {
    assert bountyCurrencyViewModelProvider != null;
    this.bountyCurrencyViewModelProvider = bountyCurrencyViewModelProvider;
  }

  @Override
  public BountyItemViewModelFactory get() {
    // Passing the provider instead of provider.get() delays creating the currency view model until
    // the returned factory asks for one.
    return new BountyItemViewModelFactory(bountyCurrencyViewModelProvider);
  }

  public static Factory<BountyItemViewModelFactory> create(
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider) {
    return new BountyItemViewModelFactory_Factory(bountyCurrencyViewModelProvider);
  }
}
