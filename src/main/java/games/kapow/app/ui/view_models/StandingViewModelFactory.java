/*
 * Builds StandingViewModel instances from nine providers held since construction and three
 * per-call values. The constructor rejects any null provider at once, numbering them 1 to 9.
 * create() resolves all nine in declaration order, checks each result, then checks filter, board
 * and standing as indices 10 to 12, and passes the twelve values to the view model in that same
 * order. Nothing is cached, so the providers alone decide whether successive view models share a
 * dependency.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.app.ui.handlers.ScoreSharingHandlerFactory;
import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory;
import games.kapow.db_stores.models.Board;
import games.kapow.electra.models.RoomManager;
import games.kapow.kratos.KratosEvents;
import games.kapow.kratos.models.Filter;
import games.kapow.kratos.models.responses.Standing;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.roster.RosterService;

import javax.inject.Provider;

/**
 * Creates a StandingViewModel from nine injected dependencies plus the filter, board and standing
 * passed to create().
 */
public final class StandingViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<RosterService> rosterServiceProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  private final Provider<KratosEvents> kratosEventsProvider;

  private final Provider<ScoreSharingHandlerFactory> scoreSharingHandlerFactoryProvider;

  private final Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider;

  private final Provider<ThemeViewModel> themeViewModelProvider;

  /**
   * Parameter order fixes the index reported for a null provider: a null jidProvider fails here
   * with "Argument index: 3".
   */
  public StandingViewModelFactory(
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<Jid> jidProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<KratosEvents> kratosEventsProvider,
      Provider<ScoreSharingHandlerFactory> scoreSharingHandlerFactoryProvider,
      Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider,
      Provider<ThemeViewModel> themeViewModelProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.roomManagerProvider = checkNotNull(roomManagerProvider, 2);
    this.jidProvider = checkNotNull(jidProvider, 3);
    this.rosterServiceProvider = checkNotNull(rosterServiceProvider, 4);
    this.gameInitHandlerProvider = checkNotNull(gameInitHandlerProvider, 5);
    this.kratosEventsProvider = checkNotNull(kratosEventsProvider, 6);
    this.scoreSharingHandlerFactoryProvider = checkNotNull(scoreSharingHandlerFactoryProvider, 7);
    this.tournamentInviteHandlerFactoryProvider = checkNotNull(tournamentInviteHandlerFactoryProvider, 8);
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 9);
  }

  public StandingViewModel create(
      Filter filter,
      Board board,
      Standing standing) {
    // Arguments are evaluated left to right, so all nine provider get() calls have run before a
    // null filter, board or standing is detected; a null board fails with index 11 only after
    // every dependency has been resolved.
    return new StandingViewModel(
        checkNotNull(contextProvider.get(), 1),
        checkNotNull(roomManagerProvider.get(), 2),
        checkNotNull(jidProvider.get(), 3),
        checkNotNull(rosterServiceProvider.get(), 4),
        checkNotNull(gameInitHandlerProvider.get(), 5),
        checkNotNull(kratosEventsProvider.get(), 6),
        checkNotNull(scoreSharingHandlerFactoryProvider.get(), 7),
        checkNotNull(tournamentInviteHandlerFactoryProvider.get(), 8),
        checkNotNull(themeViewModelProvider.get(), 9),
        checkNotNull(filter, 10),
        checkNotNull(board, 11),
        checkNotNull(standing, 12));
  }

  /**
   * Returns its argument unchanged so it can wrap an expression inline. On null it throws
   * NullPointerException whose message ends with the given index, which is the only clue to which
   * value was missing.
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
