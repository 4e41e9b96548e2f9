/*
 * Supplies TournamentViewModelFactory objects to a Dagger object graph. It keeps the nine
 * providers given to its constructor, or to the static create method. It hands those same provider
 * objects, not their values, to each new TournamentViewModelFactory, so no dependency is resolved
 * until that factory's create is called. Each get call returns a new TournamentViewModelFactory.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory;
import games.kapow.tournament.TournamentEvents;
import games.kapow.tournament.TournamentService;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

/**
 * All nine fields are fixed at construction and are shared by every factory this object returns.
 */
public final class TournamentViewModelFactory_Factory implements Factory<TournamentViewModelFactory> {
  private final Provider<BountyListViewModelFactory> bountyListViewModelFactoryProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<TournamentLeaderboardListViewModelFactory>
      tournamentLeaderboardListViewModelFactoryProvider;

  private final Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider;

  private final Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider;

  private final Provider<TournamentEvents> tournamentEventsProvider;

  /**
   * The asserts run only when Java assertions are enabled. With them off, a null provider is
   * stored here and is then caught by TournamentViewModelFactory's own null check when get runs,
   * as a NullPointerException naming its argument index.
   */
  public TournamentViewModelFactory_Factory(
      Provider<BountyListViewModelFactory> bountyListViewModelFactoryProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<TournamentLeaderboardListViewModelFactory>
          tournamentLeaderboardListViewModelFactoryProvider,
      Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider,
      Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider,
      Provider<TournamentEvents> tournamentEventsProvider) {
    assert bountyListViewModelFactoryProvider != null;
    this.bountyListViewModelFactoryProvider = bountyListViewModelFactoryProvider;
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert tournamentLeaderboardListViewModelFactoryProvider != null;
    this.tournamentLeaderboardListViewModelFactoryProvider =
        tournamentLeaderboardListViewModelFactoryProvider;
    assert shareButtonViewModelFactoryProvider != null;
    this.shareButtonViewModelFactoryProvider = shareButtonViewModelFactoryProvider;
    assert tournamentInviteHandlerFactoryProvider != null;
    this.tournamentInviteHandlerFactoryProvider = tournamentInviteHandlerFactoryProvider;
    assert tournamentEventsProvider != null;
    this.tournamentEventsProvider = tournamentEventsProvider;
  }

  /**
   * No provider is queried here, because get only wraps the stored providers. A provider that
   * returns null therefore cannot make this call fail; that surfaces later in
   * TournamentViewModelFactory.create. get can still throw if a stored provider reference is
   * itself null.
   */
  @Override
  public TournamentViewModelFactory get() {
    return new TournamentViewModelFactory(
        bountyListViewModelFactoryProvider,
        gameInitHandlerProvider,
        networkUtilsProvider,
        exceptionHandlerProvider,
        tournamentServiceProvider,
        tournamentLeaderboardListViewModelFactoryProvider,
        shareButtonViewModelFactoryProvider,
        tournamentInviteHandlerFactoryProvider,
        tournamentEventsProvider);
  }

  /**
   * Static entry point equivalent to the constructor. It returns the result typed as the Factory
   * interface, so callers depend only on get.
   */
  public static Factory<TournamentViewModelFactory> create(
      Provider<BountyListViewModelFactory> bountyListViewModelFactoryProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<TournamentLeaderboardListViewModelFactory>
          tournamentLeaderboardListViewModelFactoryProvider,
      Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider,
      Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider,
      Provider<TournamentEvents> tournamentEventsProvider) {
    return new TournamentViewModelFactory_Factory(bountyListViewModelFactoryProvider, gameInitHandlerProvider, networkUtilsProvider, exceptionHandlerProvider, tournamentServiceProvider, tournamentLeaderboardListViewModelFactoryProvider, shareButtonViewModelFactoryProvider, tournamentInviteHandlerFactoryProvider, tournamentEventsProvider);
  }
}
