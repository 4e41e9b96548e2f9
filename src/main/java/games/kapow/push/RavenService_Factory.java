/*
 * Builds RavenService objects for the dependency graph. It holds one provider per constructor
 * argument, and on each get() it asks every provider for its object and passes them to a new
 * RavenService in constructor order. Whether those dependencies are shared between services
 * depends on what each provider returns.
 */
package games.kapow.push;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.door.TransportService;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.stream.StreamService;

import javax.inject.Provider;

/**
 * Returns a new RavenService on each get(), with every dependency fetched from its provider.
 */
public final class RavenService_Factory implements Factory<RavenService> {
  private final Provider<Context> contextProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TransportService> transportServiceProvider;

  public RavenService_Factory(
      Provider<Context> contextProvider,
      Provider<Jid> jidProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public RavenService get() {
    return new RavenService(
        contextProvider.get(),
        jidProvider.get(),
        streamServiceProvider.get(),
        transportServiceProvider.get());
  }

  /**
   * Same as the constructor, but typed as Factory<RavenService>.
   */
  public static Factory<RavenService> create(
      Provider<Context> contextProvider,
      Provider<Jid> jidProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider) {
    return new RavenService_Factory(
        contextProvider,
        jidProvider,
        streamServiceProvider,
        transportServiceProvider);
  }
}
