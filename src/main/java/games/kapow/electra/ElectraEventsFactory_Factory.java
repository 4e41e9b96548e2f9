/*
 * Dagger factory for ElectraEventsFactory that passes the six providers themselves, not their
 * values. Resolving session id, jid and the services is therefore deferred until
 * ElectraEventsFactory.create runs. A new ElectraEventsFactory is built on each get().
 */
package games.kapow.electra;

import dagger.internal.Factory;

import games.kapow.medusa.EventUtils;
import games.kapow.medusa.MedusaService;
import games.kapow.medusa.TimedEventTracker;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

public final class ElectraEventsFactory_Factory implements Factory<ElectraEventsFactory> {
  private final Provider<String> sessionIdProvider;
  private final Provider<Jid> jidProvider;
  private final Provider<TournamentService> tournamentServiceProvider;
  private final Provider<MedusaService> medusaServiceProvider;
  private final Provider<EventUtils> eventUtilsProvider;
  private final Provider<TimedEventTracker> timedEventTrackerProvider;

  public ElectraEventsFactory_Factory(
      Provider<String> sessionIdProvider,
      Provider<Jid> jidProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventTracker> timedEventTrackerProvider) {
    // These asserts run only with assertions enabled; ElectraEventsFactory's own constructor also
    // rejects null providers, with an index.
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert medusaServiceProvider != null;
    this.medusaServiceProvider = medusaServiceProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert timedEventTrackerProvider != null;
    this.timedEventTrackerProvider = timedEventTrackerProvider;
  }

  @Override
  public ElectraEventsFactory get() {
    // Handing over providers instead of calling get() on them means a later create call can see
    // values that differ from those available here.
    return new ElectraEventsFactory(
        sessionIdProvider,
        jidProvider,
        tournamentServiceProvider,
        medusaServiceProvider,
        eventUtilsProvider,
        timedEventTrackerProvider);
  }

  /**
   * Static entry point that wraps the six providers without resolving any of them.
   */
  public static Factory<ElectraEventsFactory> create(
      Provider<String> sessionIdProvider,
      Provider<Jid> jidProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventTracker> timedEventTrackerProvider) {
    return new ElectraEventsFactory_Factory(
        sessionIdProvider,
        jidProvider,
        tournamentServiceProvider,
        medusaServiceProvider,
        eventUtilsProvider,
        timedEventTrackerProvider);
  }
}
