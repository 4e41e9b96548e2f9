/*
 * Supplies PopupManager instances for Dagger by passing a TournamentService and a support
 * FragmentManager to the constructor, each fetched from its provider at call time. Each get builds
 * a new PopupManager, and create returns a factory equal to calling the constructor directly.
 */
package games.kapow.app.modules;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import games.kapow.tournament.TournamentService;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PopupManager_Factory implements Factory<PopupManager> {
  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<FragmentManager> supportFragmentManagerProvider;

  public PopupManager_Factory(
      Provider<TournamentService> tournamentServiceProvider,
      Provider<FragmentManager> supportFragmentManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise null providers are stored
    // unchecked.
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert supportFragmentManagerProvider != null;
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
  }

  @Override
  public PopupManager get() {
    return new PopupManager(tournamentServiceProvider.get(), supportFragmentManagerProvider.get());
  }

  public static Factory<PopupManager> create(
      Provider<TournamentService> tournamentServiceProvider,
      Provider<FragmentManager> supportFragmentManagerProvider) {
    return new PopupManager_Factory(tournamentServiceProvider, supportFragmentManagerProvider);
  }
}
