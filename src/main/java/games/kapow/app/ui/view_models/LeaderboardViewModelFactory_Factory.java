/*
 * Supplies LeaderboardViewModelFactory to a Dagger graph by holding seven providers and building a
 * new factory around them on each get(). Two injections therefore receive separate factory objects
 * that still resolve services through the same providers. The static create mirrors the
 * constructor and keeps the factory constructor's parameter order, since the providers are passed
 * positionally.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.electra.models.RoomManager;
import games.kapow.tournament.TournamentService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * As a Dagger Factory, it can be handed wherever a Provider of the leaderboard factory is
 * expected.
 */
public final class LeaderboardViewModelFactory_Factory implements Factory<LeaderboardViewModelFactory> {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<BoardNameSpinnerItemViewModelFactory> boardNameSpinnerItemViewModelFactoryProvider;

  private final Provider<BoardIntervalSpinnerItemViewModelFactory> boardIntervalSpinnerItemViewModelFactoryProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public LeaderboardViewModelFactory_Factory(Provider<ThemeViewModel> themeViewModelProvider,
      Provider<ZeusService> zeusServiceProvider, Provider<Context> contextProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<BoardNameSpinnerItemViewModelFactory> boardNameSpinnerItemViewModelFactoryProvider,
      Provider<BoardIntervalSpinnerItemViewModelFactory> boardIntervalSpinnerItemViewModelFactoryProvider,
      Provider<RoomManager> roomManagerProvider) {
    // These asserts are evaluated only when assertions are enabled. When they are skipped, a null
    // provider is stored and first fails inside LeaderboardViewModelFactory's constructor during
    // get(), with its index from 1 to 7.
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert boardNameSpinnerItemViewModelFactoryProvider != null;
    this.boardNameSpinnerItemViewModelFactoryProvider = boardNameSpinnerItemViewModelFactoryProvider;
    assert boardIntervalSpinnerItemViewModelFactoryProvider != null;
    this.boardIntervalSpinnerItemViewModelFactoryProvider = boardIntervalSpinnerItemViewModelFactoryProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
  }

  /**
   * Nothing is cached, so each call allocates a new factory. Passing providers instead of values
   * defers creating the services until create is called on that factory.
   */
  @Override
  public LeaderboardViewModelFactory get() {
    return new LeaderboardViewModelFactory(themeViewModelProvider, zeusServiceProvider, contextProvider, tournamentServiceProvider, boardNameSpinnerItemViewModelFactoryProvider, boardIntervalSpinnerItemViewModelFactoryProvider, roomManagerProvider);
  }

  /**
   * Convenience wrapper over the constructor, typed as the Factory interface.
   */
  public static Factory<LeaderboardViewModelFactory> create(
      Provider<ThemeViewModel> themeViewModelProvider, Provider<ZeusService> zeusServiceProvider,
      Provider<Context> contextProvider, Provider<TournamentService> tournamentServiceProvider,
      Provider<BoardNameSpinnerItemViewModelFactory> boardNameSpinnerItemViewModelFactoryProvider,
      Provider<BoardIntervalSpinnerItemViewModelFactory> boardIntervalSpinnerItemViewModelFactoryProvider,
      Provider<RoomManager> roomManagerProvider) {
    return new LeaderboardViewModelFactory_Factory(themeViewModelProvider, zeusServiceProvider, contextProvider, tournamentServiceProvider, boardNameSpinnerItemViewModelFactoryProvider, boardIntervalSpinnerItemViewModelFactoryProvider, roomManagerProvider);
  }
}
