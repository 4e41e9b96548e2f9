/*
 * Dagger factory that gets the RTLSClient from DoorModule, giving it the SecureStorageImpl
 * resolved from its provider each time get() runs.
 */
package games.kapow.app.dagger_di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.app.app_utils.SecureStorageImpl;

import javax.inject.Provider;

import olympus.rtls.client.RTLSClient;

public final class DoorModule_ProvideRtlsClient$app_prodReleaseFactory
    implements Factory<RTLSClient> {
  private final DoorModule module;

  /**
   * The provider is typed to the concrete SecureStorageImpl class.
   */
  private final Provider<SecureStorageImpl> secureStorageProvider;

  public DoorModule_ProvideRtlsClient$app_prodReleaseFactory(
      DoorModule module, Provider<SecureStorageImpl> secureStorageProvider) {
    assert module != null;
    this.module = module;
    assert secureStorageProvider != null;
    this.secureStorageProvider = secureStorageProvider;
  }

  @Override
  public RTLSClient get() {
    // A null from the module is rejected with a NullPointerException instead of being passed on to
    // whatever injects the RTLSClient.
    return Preconditions.checkNotNull(
        module.provideRtlsClient$app_prodRelease(secureStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RTLSClient> create(
      DoorModule module, Provider<SecureStorageImpl> secureStorageProvider) {
    return new DoorModule_ProvideRtlsClient$app_prodReleaseFactory(module, secureStorageProvider);
  }
}
