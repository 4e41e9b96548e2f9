/*
 * Builds a BountyCurrencyViewModel on each get call from a KuberService and a ZeusService, each
 * pulled from the provider stored at construction. The static create method only wraps the
 * constructor.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.kuber.KuberService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class BountyCurrencyViewModel_Factory implements Factory<BountyCurrencyViewModel> {
  private final Provider<KuberService> kuberServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  public BountyCurrencyViewModel_Factory(
      Provider<KuberService> kuberServiceProvider, Provider<ZeusService> zeusServiceProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled.
    // Otherwise a null provider is stored here and fails later, inside get.
    assert kuberServiceProvider != null;
    this.kuberServiceProvider = kuberServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
  }

  @Override
  public BountyCurrencyViewModel get() {
    return new BountyCurrencyViewModel(kuberServiceProvider.get(), zeusServiceProvider.get());
  }

  public static Factory<BountyCurrencyViewModel> create(
      Provider<KuberService> kuberServiceProvider, Provider<ZeusService> zeusServiceProvider) {
    return new BountyCurrencyViewModel_Factory(kuberServiceProvider, zeusServiceProvider);
  }
}
