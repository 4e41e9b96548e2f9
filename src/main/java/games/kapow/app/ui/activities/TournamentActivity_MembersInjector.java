/*
 * Assigns a TournamentActivity its view-model factory and popup manager from two providers
 * captured at construction; create only forwards to the constructor, and the injector can be
 * reused across activity instances.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.modules.PopupManager;
import games.kapow.app.ui.view_models.TournamentViewModelFactory;

import javax.inject.Provider;

public final class TournamentActivity_MembersInjector
    implements MembersInjector<TournamentActivity> {
  private final Provider<TournamentViewModelFactory> tournamentViewModelFactoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public TournamentActivity_MembersInjector(
      Provider<TournamentViewModelFactory> tournamentViewModelFactoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    // Assertions, when enabled, reject null providers here; otherwise a null one fails at its
    // get() during injection.
    assert tournamentViewModelFactoryProvider != null;
    this.tournamentViewModelFactoryProvider = tournamentViewModelFactoryProvider;
    assert popupManagerProvider != null;
    this.popupManagerProvider = popupManagerProvider;
  }

  public static MembersInjector<TournamentActivity> create(
      Provider<TournamentViewModelFactory> tournamentViewModelFactoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new TournamentActivity_MembersInjector(
        tournamentViewModelFactoryProvider, popupManagerProvider);
  }

  @Override
  public void injectMembers(TournamentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the factory provider's get() throws, popupManager is left unassigned.
    instance.tournamentViewModelFactory = tournamentViewModelFactoryProvider.get();
    instance.popupManager = popupManagerProvider.get();
  }
}
