/*
 * Dagger factory that produces the ConnectionConfigService by calling DoorModule's provide method
 * with a Context, an RTLSClient and a ConnectionConfigClient. It keeps the module and one provider
 * per argument. get() resolves all three providers in argument order, passes them to the module,
 * and rejects a null result.
 */
package games.kapow.app.dagger_di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olympus.rtls.client.RTLSClient;

import to.talk.droid.door.connection_config.ConnectionConfigClient;
import to.talk.droid.door.connection_config.ConnectionConfigService;

public final class DoorModule_ProvideConnectionConfigService$app_prodReleaseFactory
    implements Factory<ConnectionConfigService> {
  private final DoorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RTLSClient> rtlsClientProvider;

  private final Provider<ConnectionConfigClient> connectionConfigClientProvider;

  public DoorModule_ProvideConnectionConfigService$app_prodReleaseFactory(
      DoorModule module,
      Provider<Context> contextProvider,
      Provider<RTLSClient> rtlsClientProvider,
      Provider<ConnectionConfigClient> connectionConfigClientProvider) {
    // Like every check in this constructor, this assert runs only with assertions enabled;
    // otherwise a null shows up later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rtlsClientProvider != null;
    this.rtlsClientProvider = rtlsClientProvider;
    assert connectionConfigClientProvider != null;
    this.connectionConfigClientProvider = connectionConfigClientProvider;
  }

  @Override
  public ConnectionConfigService get() {
    // The providers are read again on each call, so the module receives whatever instances they
    // hand out at that moment; a null service throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideConnectionConfigService$app_prodRelease(
            contextProvider.get(), rtlsClientProvider.get(), connectionConfigClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionConfigService> create(
      DoorModule module,
      Provider<Context> contextProvider,
      Provider<RTLSClient> rtlsClientProvider,
      Provider<ConnectionConfigClient> connectionConfigClientProvider) {
    return new DoorModule_ProvideConnectionConfigService$app_prodReleaseFactory(
        module, contextProvider, rtlsClientProvider, connectionConfigClientProvider);
  }
}
