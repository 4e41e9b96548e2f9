/*
 * Supplies ProfileViewModel instances through Dagger's Factory interface. It keeps a
 * MembersInjector and nine providers. Each get() fetches one value from each provider and passes
 * them to the ProfileViewModel constructor in a fixed order. It then hands the new object to
 * MembersInjectors.injectMembers, which applies the injector and returns the object. Unlike the
 * classes that build view model factories, get() resolves the providers itself, so every call
 * yields a new ProfileViewModel with fresh provider results.
 */
package games.kapow.app.ui.view_models;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.kuber.KuberService;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.roster.RosterService;
import games.kapow.tournament.TournamentService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Returns a new ProfileViewModel on each get(). Member injection runs after the constructor.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Applied to each new ProfileViewModel after construction, so anything it sets is not there yet
   * while the constructor runs.
   */
  private final MembersInjector<ProfileViewModel> profileViewModelMembersInjector;

  private final Provider<UserProfileViewModel> userProfileViewModelProvider;

  private final Provider<EarningsLayoutViewModel> earningsLayoutViewModelProvider;

  private final Provider<TrophiesListViewModel> trophiesListViewModelProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<KuberService> kuberServiceProvider;

  private final Provider<RosterService> rosterServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  public ProfileViewModel_Factory(
      MembersInjector<ProfileViewModel> profileViewModelMembersInjector,
      Provider<UserProfileViewModel> userProfileViewModelProvider,
      Provider<EarningsLayoutViewModel> earningsLayoutViewModelProvider,
      Provider<TrophiesListViewModel> trophiesListViewModelProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<Jid> jidProvider,
      Provider<KuberService> kuberServiceProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider) {
    // The checks are Java asserts and run only with assertions enabled. get() calls each provider
    // directly, so a null provider fails there with NullPointerException, and values the providers
    // return are passed on with no null check here.
    assert profileViewModelMembersInjector != null;
    this.profileViewModelMembersInjector = profileViewModelMembersInjector;
    assert userProfileViewModelProvider != null;
    this.userProfileViewModelProvider = userProfileViewModelProvider;
    assert earningsLayoutViewModelProvider != null;
    this.earningsLayoutViewModelProvider = earningsLayoutViewModelProvider;
    assert trophiesListViewModelProvider != null;
    this.trophiesListViewModelProvider = trophiesListViewModelProvider;
    assert navigationHandlerProvider != null;
    this.navigationHandlerProvider = navigationHandlerProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert kuberServiceProvider != null;
    this.kuberServiceProvider = kuberServiceProvider;
    assert rosterServiceProvider != null;
    this.rosterServiceProvider = rosterServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert tournamentServiceProvider != null;
    this.tournamentServiceProvider = tournamentServiceProvider;
  }

  /**
   * Provider values are fetched left to right in argument order, so a provider that throws stops
   * the later ones from being asked. The constructor runs only after all nine values are fetched,
   * and member injection only after the constructor returns.
   */
  @Override
  public ProfileViewModel get() {
    return MembersInjectors.injectMembers(
        profileViewModelMembersInjector,
        new ProfileViewModel(
            userProfileViewModelProvider.get(),
            earningsLayoutViewModelProvider.get(),
            trophiesListViewModelProvider.get(),
            navigationHandlerProvider.get(),
            jidProvider.get(),
            kuberServiceProvider.get(),
            rosterServiceProvider.get(),
            zeusServiceProvider.get(),
            tournamentServiceProvider.get()));
  }

  /**
   * Static way to get this Factory. It wraps the injector and the nine providers in a new instance
   * and fetches nothing.
   */
  public static Factory<ProfileViewModel> create(
      MembersInjector<ProfileViewModel> profileViewModelMembersInjector,
      Provider<UserProfileViewModel> userProfileViewModelProvider,
      Provider<EarningsLayoutViewModel> earningsLayoutViewModelProvider,
      Provider<TrophiesListViewModel> trophiesListViewModelProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<Jid> jidProvider,
      Provider<KuberService> kuberServiceProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<TournamentService> tournamentServiceProvider) {
    return new ProfileViewModel_Factory(
        profileViewModelMembersInjector,
        userProfileViewModelProvider,
        earningsLayoutViewModelProvider,
        trophiesListViewModelProvider,
        navigationHandlerProvider,
        jidProvider,
        kuberServiceProvider,
        rosterServiceProvider,
        zeusServiceProvider,
        tournamentServiceProvider);
  }
}
