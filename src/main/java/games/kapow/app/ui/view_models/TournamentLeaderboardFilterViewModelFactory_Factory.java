/*
 * Supplies TournamentLeaderboardFilterViewModelFactory objects through the Factory interface. The
 * constructor and static create() take five providers in one fixed order and only store them. Each
 * get() passes the same five to a new factory, so every factory built shares those provider
 * objects.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.tournament.TournamentService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Returns a new TournamentLeaderboardFilterViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class TournamentLeaderboardFilterViewModelFactory_Factory
    implements Factory<TournamentLeaderboardFilterViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StandingViewModelFactory> standingViewModelFactoryProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<ThemeViewModel> themeViewModelProvider;

  public TournamentLeaderboardFilterViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StandingViewModelFactory> standingViewModelFactoryProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ThemeViewModel> themeViewModelProvider) {
    // Asserts execute only with assertions enabled. When they are disabled, a null provider is
    // instead rejected at get() by the built factory's constructor, with an index from 1 to 5
    // matching its position here, such as 4 for tournamentServiceProvider.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert standingViewModelFactoryProvider != null;
    this.standingViewModelFactoryProvider = standingViewModelFactoryProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
  }

  /**
   * No provider is called here, so get() does not fail for a provider that would return null; that
   * is detected only in the built factory's create().
   */
  @Override
  public TournamentLeaderboardFilterViewModelFactory get() {
    return new TournamentLeaderboardFilterViewModelFactory(
        contextProvider,
        standingViewModelFactoryProvider,
        zeusServiceProvider,
        tournamentServiceProvider,
        themeViewModelProvider);
  }

  public static Factory<TournamentLeaderboardFilterViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<StandingViewModelFactory> standingViewModelFactoryProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<ThemeViewModel> themeViewModelProvider) {
    return new TournamentLeaderboardFilterViewModelFactory_Factory(
        contextProvider,
        standingViewModelFactoryProvider,
        zeusServiceProvider,
        tournamentServiceProvider,
        themeViewModelProvider);
  }
}
