/*
 * Builds a NotificationService on demand from four providers: context, notification utils, event
 * utils and event bus. The providers are fixed when the factory is built, either through the
 * constructor or through create. Each get() resolves all four and passes them to the
 * NotificationService constructor.
 */
package games.kapow.app.services;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.medusa.EventProteusUtils;
import games.kapow.utils.NotificationUtils;
import games.kapow.utils.event.EventBus;

import javax.inject.Provider;

public final class NotificationService_Factory implements Factory<NotificationService> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  private final Provider<EventProteusUtils> eventProteusUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public NotificationService_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<EventProteusUtils> eventProteusUtilsProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is kept and fails
    // at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert notificationUtilsProvider != null;
    this.notificationUtilsProvider = notificationUtilsProvider;
    assert eventProteusUtilsProvider != null;
    this.eventProteusUtilsProvider = eventProteusUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public NotificationService get() {
    // Every call builds a new NotificationService, calling get() on each provider in argument
    // order; if one throws, no service is built.
    return new NotificationService(contextProvider.get(), notificationUtilsProvider.get(), eventProteusUtilsProvider.get(), eventBusProvider.get());
  }

  /**
   * Static alternative to the constructor, returning the factory as the Factory interface.
   */
  public static Factory<NotificationService> create(
      Provider<Context> contextProvider, Provider<NotificationUtils> notificationUtilsProvider,
      Provider<EventProteusUtils> eventProteusUtilsProvider, Provider<EventBus> eventBusProvider) {
    return new NotificationService_Factory(contextProvider, notificationUtilsProvider, eventProteusUtilsProvider, eventBusProvider);
  }
}
