/*
 * Supplies a TournamentStartedRemindWorker with a tournament service and a notifications manager
 * by assigning its fields after the worker already exists. The two providers are fixed when the
 * injector is built, either directly or through create. Every injectMembers call resolves both of
 * them again.
 */
package games.kapow.app.modules.work_manager;

import dagger.MembersInjector;

import games.kapow.app.modules.ClientNotificationsManager;
import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

public final class TournamentStartedRemindWorker_MembersInjector implements MembersInjector<TournamentStartedRemindWorker> {
  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<ClientNotificationsManager> clientNotificationsManagerProvider;

  public TournamentStartedRemindWorker_MembersInjector(
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    // These null checks run only with assertions enabled; without them a null provider is stored
    // and fails at the first injection.
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert clientNotificationsManagerProvider != null;
    this.clientNotificationsManagerProvider = clientNotificationsManagerProvider;
  }

  public static MembersInjector<TournamentStartedRemindWorker> create(
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ClientNotificationsManager> clientNotificationsManagerProvider) {
    return new TournamentStartedRemindWorker_MembersInjector(tournamentServiceProvider, clientNotificationsManagerProvider);
  }

  @Override
  public void injectMembers(TournamentStartedRemindWorker instance) {
    // Throws before touching any provider, so a null worker leaves every dependency unresolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Resolved in this order; if the second provider throws, tournamentService stays assigned and
    // the manager field keeps its previous value.
    instance.tournamentService = tournamentServiceProvider.get();
    instance.clientNotificationsManager = clientNotificationsManagerProvider.get();
  }
}
