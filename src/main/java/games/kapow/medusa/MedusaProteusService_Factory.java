/*
 * Wires a MedusaProteusService from a NetworkUtils and a MedusaProteusClient, asking both
 * providers on every get().
 */
package games.kapow.medusa;

import dagger.internal.Factory;

import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class MedusaProteusService_Factory implements Factory<MedusaProteusService> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<MedusaProteusClient> medusaProteusClientProvider;

  public MedusaProteusService_Factory(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<MedusaProteusClient> medusaProteusClientProvider) {
    // The asserts run only when assertions are enabled.
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert medusaProteusClientProvider != null;
    this.medusaProteusClientProvider = medusaProteusClientProvider;
  }

  @Override
  public MedusaProteusService get() {
    // No instance is cached here, so each get() builds a new service; whether the client is shared
    // depends on how its provider is scoped.
    return new MedusaProteusService(networkUtilsProvider.get(), medusaProteusClientProvider.get());
  }

  public static Factory<MedusaProteusService> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<MedusaProteusClient> medusaProteusClientProvider) {
    return new MedusaProteusService_Factory(networkUtilsProvider, medusaProteusClientProvider);
  }
}
