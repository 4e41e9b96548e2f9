/*
 * Supplies LeaderViewModelFactory by holding a ZeusService provider and a BountyCurrencyViewModel
 * provider and forwarding both, unresolved, to a new factory each time get() is called.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class LeaderViewModelFactory_Factory implements Factory<LeaderViewModelFactory> {
  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider;

  public LeaderViewModelFactory_Factory(Provider<ZeusService> zeusServiceProvider,
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider) {
    // These asserts are checked only when assertions are enabled.
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert bountyCurrencyViewModelProvider != null;
    this.bountyCurrencyViewModelProvider = bountyCurrencyViewModelProvider;
  }

  /**
   * Returns a fresh factory on each call. The providers, not their values, are handed over, so
   * resolving the services is left to that factory.
   */
  @Override
  public LeaderViewModelFactory get() {
    return new LeaderViewModelFactory(zeusServiceProvider, bountyCurrencyViewModelProvider);
  }

  /**
   * Does the same as the constructor, returned as the Factory interface type.
   */
  public static Factory<LeaderViewModelFactory> create(Provider<ZeusService> zeusServiceProvider,
      Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider) {
    return new LeaderViewModelFactory_Factory(zeusServiceProvider, bountyCurrencyViewModelProvider);
  }
}
