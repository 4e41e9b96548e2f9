/*
 * Builds an UpdateService from three dependencies: an UpdateClient, a KVStoreManager and
 * NetworkUtils. Each one is taken from its provider again on every get() call and passed to the
 * constructor in that order. The factory keeps no state apart from the three providers.
 */
package games.kapow.update;

import dagger.internal.Factory;

import games.kapow.kvstore.KVStoreManager;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class UpdateService_Factory implements Factory<UpdateService> {
  private final Provider<UpdateClient> updateClientProvider;

  private final Provider<KVStoreManager> kvStoreManagerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public UpdateService_Factory(
      Provider<UpdateClient> updateClientProvider,
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider shows up as
    // a NullPointerException in get().
    assert updateClientProvider != null;
    this.updateClientProvider = updateClientProvider;
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public UpdateService get() {
    return new UpdateService(
        updateClientProvider.get(), kvStoreManagerProvider.get(), networkUtilsProvider.get());
  }

  public static Factory<UpdateService> create(
      Provider<UpdateClient> updateClientProvider,
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new UpdateService_Factory(
        updateClientProvider, kvStoreManagerProvider, networkUtilsProvider);
  }
}
