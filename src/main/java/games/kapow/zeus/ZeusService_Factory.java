/*
 * Dagger factory that builds a ZeusService from five injected providers: create or the constructor
 * stores the providers, and each get call pulls one instance from every provider and passes them
 * to the ZeusService constructor. Whether those instances are shared or fresh depends on the
 * providers' own scoping, not on this class.
 */
package games.kapow.zeus;

import dagger.internal.Factory;

import games.kapow.db_stores.ProfileStore;
import games.kapow.firebase.AnalyticsManager;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class ZeusService_Factory implements Factory<ZeusService> {
  private final Provider<ZeusProteusClient> zeusProteusClientProvider;

  private final Provider<ProfileStore> profileStoreProvider;

  private final Provider<ProfileKvStore> profileKvStoreProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ZeusService_Factory(
      Provider<ZeusProteusClient> zeusProteusClientProvider,
      Provider<ProfileStore> profileStoreProvider,
      Provider<ProfileKvStore> profileKvStoreProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These null checks are Java assertions, so they run only when assertions are enabled;
    // otherwise a null provider is stored and fails later inside get.
    assert zeusProteusClientProvider != null;
    this.zeusProteusClientProvider = zeusProteusClientProvider;
    assert profileStoreProvider != null;
    this.profileStoreProvider = profileStoreProvider;
    assert profileKvStoreProvider != null;
    this.profileKvStoreProvider = profileKvStoreProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ZeusService get() {
    // Each call builds a new ZeusService; argument order follows the ZeusService constructor.
    return new ZeusService(
        zeusProteusClientProvider.get(),
        profileStoreProvider.get(),
        profileKvStoreProvider.get(),
        networkUtilsProvider.get(),
        analyticsManagerProvider.get());
  }

  public static Factory<ZeusService> create(
      Provider<ZeusProteusClient> zeusProteusClientProvider,
      Provider<ProfileStore> profileStoreProvider,
      Provider<ProfileKvStore> profileKvStoreProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ZeusService_Factory(
        zeusProteusClientProvider,
        profileStoreProvider,
        profileKvStoreProvider,
        networkUtilsProvider,
        analyticsManagerProvider);
  }
}
