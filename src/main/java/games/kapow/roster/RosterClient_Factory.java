/*
 * Builds RosterClient objects for the dependency graph. One provider is held per constructor
 * argument, and each get() fetches the request service, event bus, guid string and transport
 * service in that order and hands them to a new RosterClient. A get() call always returns a fresh
 * RosterClient, though the objects passed into it are whatever the providers hand back.
 */
package games.kapow.roster;

import dagger.internal.Factory;

import games.kapow.door.TransportService;
import games.kapow.stream.OlympusRequestService;
import games.kapow.utils.event.EventBus;

import javax.inject.Provider;

/**
 * Returns a new RosterClient on each get(), with every dependency fetched from its provider.
 */
public final class RosterClient_Factory implements Factory<RosterClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<String> guidProvider;

  private final Provider<TransportService> transportServiceProvider;

  public RosterClient_Factory(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<String> guidProvider,
      Provider<TransportService> transportServiceProvider) {
    // With assertions off these checks do nothing, so a null provider only shows up as a
    // NullPointerException inside get().
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public RosterClient get() {
    return new RosterClient(
        olympusRequestServiceProvider.get(),
        eventBusProvider.get(),
        guidProvider.get(),
        transportServiceProvider.get());
  }

  /**
   * Static entry point that returns the same factory as the constructor.
   */
  public static Factory<RosterClient> create(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<String> guidProvider,
      Provider<TransportService> transportServiceProvider) {
    return new RosterClient_Factory(
        olympusRequestServiceProvider,
        eventBusProvider,
        guidProvider,
        transportServiceProvider);
  }
}
