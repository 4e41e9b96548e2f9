/*
 * Supplies ClientNotificationsManager instances for Dagger by asking the Context and
 * NotificationService providers for values and passing them, in that order, to the constructor.
 * Each get call builds a new manager; whether the dependencies are shared depends on the providers
 * given to create or the constructor.
 */
package games.kapow.app.modules;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.app.services.NotificationService;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ClientNotificationsManager_Factory
    implements Factory<ClientNotificationsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  public ClientNotificationsManager_Factory(
      Provider<Context> contextProvider, Provider<NotificationService> notificationServiceProvider) {
    // The null checks are Java assertions, active only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public ClientNotificationsManager get() {
    return new ClientNotificationsManager(
        contextProvider.get(), notificationServiceProvider.get());
  }

  public static Factory<ClientNotificationsManager> create(
      Provider<Context> contextProvider, Provider<NotificationService> notificationServiceProvider) {
    return new ClientNotificationsManager_Factory(contextProvider, notificationServiceProvider);
  }
}
