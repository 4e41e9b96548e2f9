/*
 * Builds a NotificationCenterClient for Dagger from a transport service, an event bus and an
 * Olympus request service. get() resolves each provider in that order, passes the results to the
 * constructor and returns a new client on every call. create() only stores the providers.
 */
package games.kapow.notification_center;

import dagger.internal.Factory;

import games.kapow.door.TransportService;
import games.kapow.stream.OlympusRequestService;
import games.kapow.utils.event.EventBus;

import javax.inject.Provider;

public final class NotificationCenterClient_Factory implements Factory<NotificationCenterClient> {
  private final Provider<TransportService> transportServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public NotificationCenterClient_Factory(
      Provider<TransportService> transportServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    // Assertions guard against null only when they are enabled.
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public NotificationCenterClient get() {
    // NotificationCenterService_Factory takes a Provider<NotificationCenterClient>, and each of
    // its get() calls pulls one client from that provider.
    return new NotificationCenterClient(
        transportServiceProvider.get(), eventBusProvider.get(), olympusRequestServiceProvider.get());
  }

  public static Factory<NotificationCenterClient> create(
      Provider<TransportService> transportServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    return new NotificationCenterClient_Factory(
        transportServiceProvider, eventBusProvider, olympusRequestServiceProvider);
  }
}
