/*
 * Injects three dependencies into an existing YourTurnDigestRemindWorker: an electra service, a
 * zeus service and a notifications manager. The providers for them are captured once, through the
 * constructor or create. Each injectMembers call resolves all three in order and writes them into
 * the worker's fields.
 */
package games.kapow.app.modules.work_manager;

import dagger.MembersInjector;

import games.kapow.app.modules.ClientNotificationsManager;
import games.kapow.electra.ElectraService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class YourTurnDigestRemindWorker_MembersInjector implements MembersInjector<YourTurnDigestRemindWorker> {
  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<ClientNotificationsManager> clientNotificationsManagerProvider;

  public YourTurnDigestRemindWorker_MembersInjector(
      Provider<ElectraService> electraServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is stored and surfaces
    // as a NullPointerException during injection.
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert clientNotificationsManagerProvider != null;
    this.clientNotificationsManagerProvider = clientNotificationsManagerProvider;
  }

  public static MembersInjector<YourTurnDigestRemindWorker> create(
      Provider<ElectraService> electraServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    // Static entry point that forwards its three providers to the constructor unchanged.
    return new YourTurnDigestRemindWorker_MembersInjector(
        electraServiceProvider, zeusServiceProvider, clientNotificationsManagerProvider);
  }

  @Override
  public void injectMembers(YourTurnDigestRemindWorker instance) {
    if (instance == null) {
      // The null check comes before any provider call, so nothing is resolved for a missing
      // worker.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters on failure: if zeusServiceProvider throws, electraService is already set and
    // clientNotificationsManager is left untouched.
    instance.electraService = electraServiceProvider.get();
    instance.zeusService = zeusServiceProvider.get();
    instance.clientNotificationsManager = clientNotificationsManagerProvider.get();
  }
}
