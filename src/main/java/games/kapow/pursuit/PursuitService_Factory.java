/*
 * Dagger factory for PursuitService over four providers. create only forwards to the constructor,
 * which keeps them. Each get() calls all four once, in parameter order, and builds a new
 * PursuitService, so sharing of the client, store, user JID or stream is left to their providers.
 */
package games.kapow.pursuit;

import dagger.internal.Factory;

import games.kapow.db_stores.PursuitStore;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.stream.StreamService;

import javax.inject.Provider;

/**
 * Returns a new PursuitService on each get(), with every dependency fetched from its provider.
 */
public final class PursuitService_Factory implements Factory<PursuitService> {
  private final Provider<PursuitClient> pursuitClientProvider;

  private final Provider<PursuitStore> pursuitStoreProvider;

  /**
   * The user's JID, taken anew on each get().
   */
  private final Provider<Jid> userJidProvider;

  private final Provider<StreamService> streamServiceProvider;

  public PursuitService_Factory(
      Provider<PursuitClient> pursuitClientProvider,
      Provider<PursuitStore> pursuitStoreProvider,
      Provider<Jid> userJidProvider,
      Provider<StreamService> streamServiceProvider) {
    // These null checks run only when Java assertions are enabled.
    assert pursuitClientProvider != null;
    this.pursuitClientProvider = pursuitClientProvider;
    assert pursuitStoreProvider != null;
    this.pursuitStoreProvider = pursuitStoreProvider;
    assert userJidProvider != null;
    this.userJidProvider = userJidProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public PursuitService get() {
    // Nothing is cached, so each call yields a separate service, even when every provider returns
    // the same objects.
    return new PursuitService(
        pursuitClientProvider.get(),
        pursuitStoreProvider.get(),
        userJidProvider.get(),
        streamServiceProvider.get());
  }

  public static Factory<PursuitService> create(
      Provider<PursuitClient> pursuitClientProvider,
      Provider<PursuitStore> pursuitStoreProvider,
      Provider<Jid> userJidProvider,
      Provider<StreamService> streamServiceProvider) {
    return new PursuitService_Factory(
        pursuitClientProvider,
        pursuitStoreProvider,
        userJidProvider,
        streamServiceProvider);
  }
}
