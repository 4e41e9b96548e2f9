/*
 * Builds KuberClient instances for dependency injection. Each get() asks its three providers for a
 * value and passes them to the KuberClient constructor in a fixed order. The static create method
 * is the entry point that wires the providers in.
 */
package games.kapow.kuber;

import dagger.internal.Factory;

import games.kapow.door.TransportService;
import games.kapow.stream.OlympusRequestService;
import games.kapow.utils.event.EventBus;

import javax.inject.Provider;

public final class KuberClient_Factory implements Factory<KuberClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TransportService> transportServiceProvider;

  public KuberClient_Factory(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TransportService> transportServiceProvider) {
    // The null checks are Java assert statements, so they only run when assertions are enabled;
    // otherwise a null provider is stored and fails with a NullPointerException at get().
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public KuberClient get() {
    return new KuberClient(
        olympusRequestServiceProvider.get(),
        eventBusProvider.get(),
        transportServiceProvider.get());
  }

  public static Factory<KuberClient> create(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TransportService> transportServiceProvider) {
    return new KuberClient_Factory(
        olympusRequestServiceProvider, eventBusProvider, transportServiceProvider);
  }
}
