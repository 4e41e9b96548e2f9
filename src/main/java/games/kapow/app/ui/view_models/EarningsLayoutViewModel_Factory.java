/*
 * Produces an EarningsLayoutViewModel in two steps. It constructs the view model with a
 * KuberService from the provider, then hands the new object to the members injector so its
 * injectable fields and methods are filled before it is returned.
 */
package games.kapow.app.ui.view_models;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.kuber.KuberService;

import javax.inject.Provider;

public final class EarningsLayoutViewModel_Factory implements Factory<EarningsLayoutViewModel> {
  private final MembersInjector<EarningsLayoutViewModel> earningsLayoutViewModelMembersInjector;

  private final Provider<KuberService> kuberServiceProvider;

  @SuppressWarnings("unchecked")
  public EarningsLayoutViewModel_Factory(
      MembersInjector<EarningsLayoutViewModel> earningsLayoutViewModelMembersInjector,
      Provider<KuberService> kuberServiceProvider) {
    assert earningsLayoutViewModelMembersInjector != null;
    this.earningsLayoutViewModelMembersInjector = earningsLayoutViewModelMembersInjector;
    assert kuberServiceProvider != null;
    this.kuberServiceProvider = kuberServiceProvider;
  }

  @Override
  public EarningsLayoutViewModel get() {
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance. Callers therefore never receive an object whose member injection has not yet
    // happened.
    return MembersInjectors.injectMembers(
        earningsLayoutViewModelMembersInjector, new EarningsLayoutViewModel(kuberServiceProvider.get()));
  }

  public static Factory<EarningsLayoutViewModel> create(
      MembersInjector<EarningsLayoutViewModel> earningsLayoutViewModelMembersInjector,
      Provider<KuberService> kuberServiceProvider) {
    return new EarningsLayoutViewModel_Factory(earningsLayoutViewModelMembersInjector, kuberServiceProvider);
  }
}
