/*
 * Gives a LeaderboardFilterFragment two view-model factories, one generic and one for tournaments,
 * both obtained from providers captured at construction. injectMembers checks the fragment for
 * null, then sets both factory fields. Nothing here picks between them, so the fragment receives
 * both on every injection.
 */
package games.kapow.app.ui.fragments;

import dagger.MembersInjector;

import games.kapow.app.ui.view_models.GenericLeaderboardFilterViewModelFactory;
import games.kapow.app.ui.view_models.TournamentLeaderboardFilterViewModelFactory;

import javax.inject.Provider;

public final class LeaderboardFilterFragment_MembersInjector implements MembersInjector<LeaderboardFilterFragment> {
  /**
   * The generic and tournament factories are distinct types, and the fragment has a separate field
   * for each, so each needs its own provider.
   */
  private final Provider<GenericLeaderboardFilterViewModelFactory> genericLeaderboardFilterViewModelFactoryProvider;

  private final Provider<TournamentLeaderboardFilterViewModelFactory> tournamentLeaderboardFilterViewModelFactoryProvider;

  public LeaderboardFilterFragment_MembersInjector(
      Provider<GenericLeaderboardFilterViewModelFactory> genericLeaderboardFilterViewModelFactoryProvider,
      Provider<TournamentLeaderboardFilterViewModelFactory> tournamentLeaderboardFilterViewModelFactoryProvider) {
    assert genericLeaderboardFilterViewModelFactoryProvider != null;
    this.genericLeaderboardFilterViewModelFactoryProvider = genericLeaderboardFilterViewModelFactoryProvider;
    assert tournamentLeaderboardFilterViewModelFactoryProvider != null;
    this.tournamentLeaderboardFilterViewModelFactoryProvider = tournamentLeaderboardFilterViewModelFactoryProvider;
  }

  public static MembersInjector<LeaderboardFilterFragment> create(
      Provider<GenericLeaderboardFilterViewModelFactory> genericLeaderboardFilterViewModelFactoryProvider,
      Provider<TournamentLeaderboardFilterViewModelFactory> tournamentLeaderboardFilterViewModelFactoryProvider) {
    return new LeaderboardFilterFragment_MembersInjector(genericLeaderboardFilterViewModelFactoryProvider, tournamentLeaderboardFilterViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LeaderboardFilterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments follow the constructor's argument order, and neither get() call reads the
    // other's result.
    instance.genericLeaderboardFilterViewModelFactory = genericLeaderboardFilterViewModelFactoryProvider.get();
    instance.tournamentLeaderboardFilterViewModelFactory = tournamentLeaderboardFilterViewModelFactoryProvider.get();
  }
}
