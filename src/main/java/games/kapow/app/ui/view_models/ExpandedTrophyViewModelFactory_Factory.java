/*
 * Supplies an ExpandedTrophyViewModelFactory that holds the Context and TournamentService
 * providers themselves rather than instances. As a result, get obtains neither; the returned
 * factory calls the providers itself.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

public final class ExpandedTrophyViewModelFactory_Factory
    implements Factory<ExpandedTrophyViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  public ExpandedTrophyViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<TournamentService> tournamentServiceProvider) {
    // Both checks are asserts, so they only fire when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
  }

  @Override
  public ExpandedTrophyViewModelFactory get() {
    // The arguments go in the order Context provider, then TournamentService provider, matching
    // both the constructor and create.
    return new ExpandedTrophyViewModelFactory(contextProvider, tournamentServiceProvider);
  }

  public static Factory<ExpandedTrophyViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<TournamentService> tournamentServiceProvider) {
    return new ExpandedTrophyViewModelFactory_Factory(
        contextProvider, tournamentServiceProvider);
  }
}
