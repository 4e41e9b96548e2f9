/*
 * Lets the dependency graph obtain InviteViewModelFactory by storing the three service providers
 * and passing them straight into a new factory on every get(), so no factory instance is reused
 * between calls.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.kuber.KuberService;
import games.kapow.pontus.PontusService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class InviteViewModelFactory_Factory implements Factory<InviteViewModelFactory> {
  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<KuberService> kuberServiceProvider;

  private final Provider<PontusService> pontusServiceProvider;

  public InviteViewModelFactory_Factory(Provider<ZeusService> zeusServiceProvider,
      Provider<KuberService> kuberServiceProvider, Provider<PontusService> pontusServiceProvider) {
    // These asserts fire only when assertions are enabled at runtime. Otherwise a null reaches the
    // factory's constructor on get(), which throws with index 1, 2 or 3.
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert kuberServiceProvider != null;
    this.kuberServiceProvider = kuberServiceProvider;
    assert pontusServiceProvider != null;
    this.pontusServiceProvider = pontusServiceProvider;
  }

  @Override
  public InviteViewModelFactory get() {
    return new InviteViewModelFactory(zeusServiceProvider, kuberServiceProvider, pontusServiceProvider);
  }

  /**
   * Static shorthand for the constructor, taking the same parameters in the same order.
   */
  public static Factory<InviteViewModelFactory> create(Provider<ZeusService> zeusServiceProvider,
      Provider<KuberService> kuberServiceProvider, Provider<PontusService> pontusServiceProvider) {
    return new InviteViewModelFactory_Factory(zeusServiceProvider, kuberServiceProvider, pontusServiceProvider);
  }
}
