/*
 * Supplies StandingViewModelFactory objects to a dependency graph through the Factory interface.
 * The constructor and the static create() take the same nine providers in the same order and only
 * store them. get() forwards them to a fresh StandingViewModelFactory on each call, so nothing is
 * resolved at this level.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.app.ui.handlers.ScoreSharingHandlerFactory;
import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory;
import games.kapow.electra.models.RoomManager;
import games.kapow.kratos.KratosEvents;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.roster.RosterService;

import javax.inject.Provider;

/**
 * Returns a new StandingViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class StandingViewModelFactory_Factory implements Factory<StandingViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<RosterService> rosterServiceProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  private final Provider<KratosEvents> kratosEventsProvider;

  private final Provider<ScoreSharingHandlerFactory> scoreSharingHandlerFactoryProvider;

  private final Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider;

  private final Provider<ThemeViewModel> themeViewModelProvider;

  public StandingViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<Jid> jidProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<KratosEvents> kratosEventsProvider,
      Provider<ScoreSharingHandlerFactory> scoreSharingHandlerFactoryProvider,
      Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider,
      Provider<ThemeViewModel> themeViewModelProvider) {
    // These asserts execute only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored and surfaces on the first get(), where the StandingViewModelFactory
    // constructor throws with that provider's index, for example 3 for jidProvider.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert rosterServiceProvider != null;
    this.rosterServiceProvider = rosterServiceProvider;
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
    assert kratosEventsProvider != null;
    this.kratosEventsProvider = kratosEventsProvider;
    assert scoreSharingHandlerFactoryProvider != null;
    this.scoreSharingHandlerFactoryProvider = scoreSharingHandlerFactoryProvider;
    assert tournamentInviteHandlerFactoryProvider != null;
    this.tournamentInviteHandlerFactoryProvider = tournamentInviteHandlerFactoryProvider;
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
  }

  /**
   * Every call builds a separate StandingViewModelFactory. All of them share the same provider
   * objects, so whether two factories hand out the same dependency depends only on those
   * providers.
   */
  @Override
  public StandingViewModelFactory get() {
    // The position of each provider here is the index that a null-provider error from the
    // constructor will report, 1 for contextProvider through 9 for themeViewModelProvider.
    return new StandingViewModelFactory(
        contextProvider,
        roomManagerProvider,
        jidProvider,
        rosterServiceProvider,
        gameInitHandlerProvider,
        kratosEventsProvider,
        scoreSharingHandlerFactoryProvider,
        tournamentInviteHandlerFactoryProvider,
        themeViewModelProvider);
  }

  /**
   * Static equivalent of the constructor. It performs the same asserts and no other checks, and
   * returns a new instance per call.
   */
  public static Factory<StandingViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<Jid> jidProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<KratosEvents> kratosEventsProvider,
      Provider<ScoreSharingHandlerFactory> scoreSharingHandlerFactoryProvider,
      Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider,
      Provider<ThemeViewModel> themeViewModelProvider) {
    return new StandingViewModelFactory_Factory(
        contextProvider,
        roomManagerProvider,
        jidProvider,
        rosterServiceProvider,
        gameInitHandlerProvider,
        kratosEventsProvider,
        scoreSharingHandlerFactoryProvider,
        tournamentInviteHandlerFactoryProvider,
        themeViewModelProvider);
  }
}
