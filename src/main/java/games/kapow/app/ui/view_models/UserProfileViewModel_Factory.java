/*
 * Supplies UserProfileViewModel instances for Dagger from three service providers. Each get
 * resolves all three and passes them to the constructor in the order ZeusService, RosterService,
 * KuberService. No members injector is applied, so the constructor receives everything the object
 * gets from this factory.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.kuber.KuberService;
import games.kapow.roster.RosterService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<RosterService> rosterServiceProvider;

  private final Provider<KuberService> kuberServiceProvider;

  /**
   * Null providers are caught only when Java assertions are enabled; otherwise the failure appears
   * on the first get.
   */
  public UserProfileViewModel_Factory(
      Provider<ZeusService> zeusServiceProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<KuberService> kuberServiceProvider) {
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert rosterServiceProvider != null;
    this.rosterServiceProvider = rosterServiceProvider;
    assert kuberServiceProvider != null;
    this.kuberServiceProvider = kuberServiceProvider;
  }

  @Override
  public UserProfileViewModel get() {
    return new UserProfileViewModel(
        zeusServiceProvider.get(), rosterServiceProvider.get(), kuberServiceProvider.get());
  }

  public static Factory<UserProfileViewModel> create(
      Provider<ZeusService> zeusServiceProvider,
      Provider<RosterService> rosterServiceProvider,
      Provider<KuberService> kuberServiceProvider) {
    return new UserProfileViewModel_Factory(zeusServiceProvider, rosterServiceProvider, kuberServiceProvider);
  }
}
