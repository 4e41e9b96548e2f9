/*
 * Produces TopBarViewModel instances in two phases. get() resolves four providers and passes them
 * to the constructor, then hands the finished object to the stored MembersInjector, which fills
 * its injected members before the instance is returned. The MembersInjector and providers are
 * fixed at construction and shared by every instance built.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.tournament.TournamentService;
import games.kapow.update.UpdateService;

import javax.inject.Provider;

/**
 * Returns a new TopBarViewModel on each get(). Member injection runs after the constructor.
 */
public final class TopBarViewModel_Factory implements Factory<TopBarViewModel> {
  private final MembersInjector<TopBarViewModel> topBarViewModelMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<UpdateService> updateServiceProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  public TopBarViewModel_Factory(
      MembersInjector<TopBarViewModel> topBarViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    // Asserts run only with assertions enabled; without them a null provider surfaces as a
    // NullPointerException at its get() call inside get().
    assert topBarViewModelMembersInjector != null;
    this.topBarViewModelMembersInjector = topBarViewModelMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert updateServiceProvider != null;
    this.updateServiceProvider = updateServiceProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
    assert navigationHandlerProvider != null;
    this.navigationHandlerProvider = navigationHandlerProvider;
  }

  @Override
  public TopBarViewModel get() {
    // Because injection follows construction, the TopBarViewModel constructor cannot rely on
    // member-injected fields. It has only the four constructor arguments, resolved in the order
    // context, update service, tournament service, navigation handler.
    return MembersInjectors.injectMembers(
        topBarViewModelMembersInjector,
        new TopBarViewModel(
            contextProvider.get(),
            updateServiceProvider.get(),
            tournamentServiceProvider.get(),
            navigationHandlerProvider.get()));
  }

  /**
   * Equivalent to the constructor; returns a new instance per call.
   */
  public static Factory<TopBarViewModel> create(
      MembersInjector<TopBarViewModel> topBarViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<UpdateService> updateServiceProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<NavigationHandler> navigationHandlerProvider) {
    return new TopBarViewModel_Factory(
        topBarViewModelMembersInjector,
        contextProvider,
        updateServiceProvider,
        tournamentServiceProvider,
        navigationHandlerProvider);
  }
}
