/*
 * Builds ElectraEvents objects by combining six injected providers with a game session id and room
 * manager given on each call. The providers are resolved anew on every create call, so each
 * ElectraEvents gets whatever they yield at that time. Every provider and argument is
 * null-checked, and a null raises a NullPointerException carrying its 1-based argument index.
 */
package games.kapow.electra;

import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.MedusaService;
import games.kapow.medusa.TimedEventTracker;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

public final class ElectraEventsFactory {
  private final Provider<String> sessionIdProvider;
  private final Provider<Jid> jidProvider;
  private final Provider<TournamentService> tournamentServiceProvider;
  private final Provider<MedusaService> medusaServiceProvider;
  private final Provider<EventUtils> eventUtilsProvider;
  private final Provider<TimedEventTracker> timedEventTrackerProvider;

  public ElectraEventsFactory(
      Provider<String> sessionIdProvider,
      Provider<Jid> jidProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<TimedEventTracker> timedEventTrackerProvider) {
    // Indexes 1 to 6 follow the constructor's parameter order; a null provider fails here at
    // construction rather than later in create.
    this.sessionIdProvider = checkNotNull(sessionIdProvider, 1);
    this.jidProvider = checkNotNull(jidProvider, 2);
    this.tournamentServiceProvider = checkNotNull(tournamentServiceProvider, 3);
    this.medusaServiceProvider = checkNotNull(medusaServiceProvider, 4);
    this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 5);
    this.timedEventTrackerProvider = checkNotNull(timedEventTrackerProvider, 6);
  }

  /**
   * Example: a null roomManager fails with "Argument index: 8"; a provider that returns null for
   * the jid fails with index 2.
   */
  public ElectraEvents create(String gameSessionId, RoomManager roomManager) {
    return new ElectraEvents(
        checkNotNull(sessionIdProvider.get(), 1),
        checkNotNull(jidProvider.get(), 2),
        checkNotNull(tournamentServiceProvider.get(), 3),
        checkNotNull(medusaServiceProvider.get(), 4),
        checkNotNull(eventUtilsProvider.get(), 5),
        checkNotNull(timedEventTrackerProvider.get(), 6),
        checkNotNull(gameSessionId, 7),
        checkNotNull(roomManager, 8));
  }

  /**
   * Returns the reference unchanged, so the check can wrap each value in place in an argument
   * list.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
