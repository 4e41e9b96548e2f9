/*
 * Builds an OnboardingService from five dependencies: context, auth client, zeus service, KV store
 * manager and onboarding KV store. The factory keeps one provider for each, given through the
 * constructor or create. Each get() resolves all five and passes them straight to the service
 * constructor.
 */
package games.kapow.app.services;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.app.kv_stores.OnboardingKvStore;
import games.kapow.auth.AuthProteusClient;
import games.kapow.kvstore.KVStoreManager;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class OnboardingService_Factory implements Factory<OnboardingService> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthProteusClient> authProteusClientProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<KVStoreManager> kvStoreManagerProvider;

  private final Provider<OnboardingKvStore> onboardingKvStoreProvider;

  public OnboardingService_Factory(
      Provider<Context> contextProvider,
      Provider<AuthProteusClient> authProteusClientProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<OnboardingKvStore> onboardingKvStoreProvider) {
    // Null providers are caught here only when assertions are enabled; with them off, the failure
    // appears at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authProteusClientProvider != null;
    this.authProteusClientProvider = authProteusClientProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
    assert onboardingKvStoreProvider != null;
    this.onboardingKvStoreProvider = onboardingKvStoreProvider;
  }

  @Override
  public OnboardingService get() {
    // Creates a separate OnboardingService on every call, resolving the providers left to right; a
    // throwing provider stops construction before the remaining ones are asked.
    return new OnboardingService(contextProvider.get(), authProteusClientProvider.get(), zeusServiceProvider.get(), kvStoreManagerProvider.get(), onboardingKvStoreProvider.get());
  }

  /**
   * Static entry point that passes its five providers to the constructor in the same order.
   */
  public static Factory<OnboardingService> create(
      Provider<Context> contextProvider, Provider<AuthProteusClient> authProteusClientProvider,
      Provider<ZeusService> zeusServiceProvider, Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<OnboardingKvStore> onboardingKvStoreProvider) {
    return new OnboardingService_Factory(contextProvider, authProteusClientProvider, zeusServiceProvider, kvStoreManagerProvider, onboardingKvStoreProvider);
  }
}
