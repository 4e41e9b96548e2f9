/*
 * Keeps six providers and turns them into a new GsmService each time get() runs. The constructor
 * only stores the providers, and get() reads each one once per call. The Android Context and the
 * services are therefore fetched anew or shared exactly as the providers decide. create() offers
 * the same construction through a static call that returns the Factory interface.
 */
package games.kapow.gsm;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.heracles.HeraclesService;
import games.kapow.stream.StreamService;

import javax.inject.Provider;

/**
 * Returns a new GsmService on each get(), with every dependency fetched from its provider.
 */
public final class GsmService_Factory implements Factory<GsmService> {
  private final Provider<GsmKvStore> gsmKvStoreProvider;

  private final Provider<GsmClient> gsmClientProvider;

  private final Provider<HeraclesService> heraclesServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * guid is the only Provider<String> here, so swapping it with any other argument is a compile
   * error.
   */
  private final Provider<String> guidProvider;

  private final Provider<StreamService> streamServiceProvider;

  public GsmService_Factory(
      Provider<GsmKvStore> gsmKvStoreProvider,
      Provider<GsmClient> gsmClientProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<Context> contextProvider,
      Provider<String> guidProvider,
      Provider<StreamService> streamServiceProvider) {
    // This is active only when assertions are enabled in the JVM. Without them a null provider
    // surfaces as a NullPointerException inside get().
    assert gsmKvStoreProvider != null;
    this.gsmKvStoreProvider = gsmKvStoreProvider;
    assert gsmClientProvider != null;
    this.gsmClientProvider = gsmClientProvider;
    assert heraclesServiceProvider != null;
    this.heraclesServiceProvider = heraclesServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public GsmService get() {
    return new GsmService(
        gsmKvStoreProvider.get(),
        gsmClientProvider.get(),
        heraclesServiceProvider.get(),
        contextProvider.get(),
        guidProvider.get(),
        streamServiceProvider.get());
  }

  public static Factory<GsmService> create(
      Provider<GsmKvStore> gsmKvStoreProvider,
      Provider<GsmClient> gsmClientProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<Context> contextProvider,
      Provider<String> guidProvider,
      Provider<StreamService> streamServiceProvider) {
    return new GsmService_Factory(
        gsmKvStoreProvider,
        gsmClientProvider,
        heraclesServiceProvider,
        contextProvider,
        guidProvider,
        streamServiceProvider);
  }
}
