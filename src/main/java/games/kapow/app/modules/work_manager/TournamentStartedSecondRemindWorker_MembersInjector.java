/*
 * Gives a TournamentStartedSecondRemindWorker its tournament service and notifications manager by
 * writing its fields once the worker has been created. The injector holds two providers from
 * construction onward. On each injectMembers call it pulls one value from each provider, in a
 * fixed order.
 */
package games.kapow.app.modules.work_manager;

import dagger.MembersInjector;

import games.kapow.app.modules.ClientNotificationsManager;
import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

public final class TournamentStartedSecondRemindWorker_MembersInjector implements MembersInjector<TournamentStartedSecondRemindWorker> {
  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<ClientNotificationsManager> clientNotificationsManagerProvider;

  public TournamentStartedSecondRemindWorker_MembersInjector(
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    // The asserts only have effect with assertions enabled; with them off, a null provider is
    // accepted here and breaks injectMembers later.
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert clientNotificationsManagerProvider != null;
    this.clientNotificationsManagerProvider = clientNotificationsManagerProvider;
  }

  public static MembersInjector<TournamentStartedSecondRemindWorker> create(
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    // Same as calling the constructor, but the result is exposed only as a MembersInjector.
    return new TournamentStartedSecondRemindWorker_MembersInjector(tournamentServiceProvider, clientNotificationsManagerProvider);
  }

  @Override
  public void injectMembers(TournamentStartedSecondRemindWorker instance) {
    // Guarding first means a null worker never causes a provider to be resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both values come from fresh get() calls, so a scoped binding can return a shared instance
    // while an unscoped one returns a new one each time.
    instance.tournamentService = tournamentServiceProvider.get();
    instance.clientNotificationsManager = clientNotificationsManagerProvider.get();
  }
}
