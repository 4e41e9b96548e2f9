/*
 * Dagger factory for PontusService over seven providers. create only forwards to the constructor,
 * which keeps each provider. Every get() calls all seven once, in parameter order, and builds a
 * new PontusService from the results.
 */
package games.kapow.pontus;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.stream.StreamConnectionUtils;
import games.kapow.stream.StreamService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Returns a new PontusService on each get(), with every dependency fetched from its provider.
 */
public final class PontusService_Factory implements Factory<PontusService> {
  /**
   * Called on every get(), like each provider below; the factory caches nothing.
   */
  private final Provider<Context> contextProvider;

  /**
   * guid is passed second, after the Context, matching the PontusService constructor's parameter
   * order.
   */
  private final Provider<String> guidProvider;

  private final Provider<PontusClient> pontusClientProvider;

  private final Provider<PontusKvStore> pontusKvStoreProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<StreamConnectionUtils> streamConnectionUtilsProvider;

  public PontusService_Factory(
      Provider<Context> contextProvider,
      Provider<String> guidProvider,
      Provider<PontusClient> pontusClientProvider,
      Provider<PontusKvStore> pontusKvStoreProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider) {
    // These null checks run only when Java assertions are enabled; with them off, a null provider
    // is only noticed when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert pontusClientProvider != null;
    this.pontusClientProvider = pontusClientProvider;
    assert pontusKvStoreProvider != null;
    this.pontusKvStoreProvider = pontusKvStoreProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert streamConnectionUtilsProvider != null;
    this.streamConnectionUtilsProvider = streamConnectionUtilsProvider;
  }

  @Override
  public PontusService get() {
    // Two calls give two services, each built from whatever the providers return at that moment,
    // so a provider that hands out new objects gives each service its own.
    return new PontusService(
        contextProvider.get(),
        guidProvider.get(),
        pontusClientProvider.get(),
        pontusKvStoreProvider.get(),
        zeusServiceProvider.get(),
        streamServiceProvider.get(),
        streamConnectionUtilsProvider.get());
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static Factory<PontusService> create(
      Provider<Context> contextProvider,
      Provider<String> guidProvider,
      Provider<PontusClient> pontusClientProvider,
      Provider<PontusKvStore> pontusKvStoreProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<StreamConnectionUtils> streamConnectionUtilsProvider) {
    return new PontusService_Factory(
        contextProvider,
        guidProvider,
        pontusClientProvider,
        pontusKvStoreProvider,
        zeusServiceProvider,
        streamServiceProvider,
        streamConnectionUtilsProvider);
  }
}
