/*
 * Builds ElectraEvents instances from eight injected providers. The constructor only stores the
 * providers, and nothing is fetched until get(). Each get() asks every provider for a value once
 * and passes the values by position to the ElectraEvents constructor. The static create() takes
 * the same eight providers in the same order and wraps them in a new factory, typed as the Factory
 * interface.
 */
package games.kapow.electra;

import dagger.internal.Factory;

import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.MedusaService;
import games.kapow.medusa.TimedEventTracker;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

/**
 * Returns a new ElectraEvents on each get(). Unlike ElectraEventsFactory, the game session id and
 * the RoomManager come from providers too.
 */
public final class ElectraEvents_Factory implements Factory<ElectraEvents> {
  /**
   * This has the same type as gameSessionIdProvider, so the two string ids are told apart only by
   * argument position. Swapping them compiles and runs but hands each id to the other parameter.
   */
  private final Provider<String> sessionIdProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<MedusaService> medusaServiceProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<TimedEventTracker> timedEventTrackerProvider;

  private final Provider<String> gameSessionIdProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public ElectraEvents_Factory(
      Provider<String> sessionIdProvider,
      Provider<Jid> jidProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventTracker> timedEventTrackerProvider,
      Provider<String> gameSessionIdProvider,
      Provider<RoomManager> roomManagerProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails with NullPointerException on the first get().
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
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public ElectraEvents get() {
    // The arguments are positional and follow the ElectraEvents constructor order, with the two
    // string ids in first and seventh place.
    return new ElectraEvents(
        sessionIdProvider.get(),
        jidProvider.get(),
        tournamentServiceProvider.get(),
        medusaServiceProvider.get(),
        eventUtilsProvider.get(),
        timedEventTrackerProvider.get(),
        gameSessionIdProvider.get(),
        roomManagerProvider.get());
  }

  /**
   * Returns the same object that the public constructor would build.
   */
  public static Factory<ElectraEvents> create(
      Provider<String> sessionIdProvider,
      Provider<Jid> jidProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventTracker> timedEventTrackerProvider,
      Provider<String> gameSessionIdProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new ElectraEvents_Factory(
        sessionIdProvider,
        jidProvider,
        tournamentServiceProvider,
        medusaServiceProvider,
        eventUtilsProvider,
        timedEventTrackerProvider,
        gameSessionIdProvider,
        roomManagerProvider);
  }
}
