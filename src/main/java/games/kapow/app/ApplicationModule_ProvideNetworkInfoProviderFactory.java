/*
 * Dagger Factory that calls ApplicationModule.provideNetworkInfoProvider on every get and throws
 * NullPointerException with the shown message if it returns null.
 */
package games.kapow.app;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNetworkInfoProviderFactory
    implements Factory<NetworkInfoProvider> {
  private final ApplicationModule module;

  /**
   * The module must be non-null; the assert checks this only when assertions are enabled.
   */
  public ApplicationModule_ProvideNetworkInfoProviderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkInfoProvider get() {
    return Preconditions.checkNotNull(
        module.provideNetworkInfoProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkInfoProvider> create(ApplicationModule module) {
    return new ApplicationModule_ProvideNetworkInfoProviderFactory(module);
  }
}
