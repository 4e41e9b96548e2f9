/*
 * Builds a CashoutViewModel on each get call from five dependencies, each pulled from its own
 * provider: a KuberService, a ZeusService, NetworkUtils, a GenericDialogFragmentManager and
 * EventUtils. The constructor and the static create take the same five providers in the same order
 * and only store them, so nothing is resolved until get runs.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.kuber.KuberService;
import games.kapow.medusa.EventUtils;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class CashoutViewModel_Factory implements Factory<CashoutViewModel> {
  private final Provider<KuberService> kuberServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  public CashoutViewModel_Factory(
      Provider<KuberService> kuberServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<EventUtils> eventUtilsProvider) {
    // Each assert guards one provider, but Java skips assert statements unless assertions are
    // enabled. In a normal run a null provider is accepted here and surfaces only as a
    // NullPointerException inside get.
    assert kuberServiceProvider != null;
    this.kuberServiceProvider = kuberServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert genericDialogFragmentManagerProvider != null;
    this.genericDialogFragmentManagerProvider = genericDialogFragmentManagerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public CashoutViewModel get() {
    // The arguments must stay in the order the CashoutViewModel constructor declares. The
    // providers are called left to right, so the KuberService is obtained first and EventUtils
    // last.
    return new CashoutViewModel(
        kuberServiceProvider.get(),
        zeusServiceProvider.get(),
        networkUtilsProvider.get(),
        genericDialogFragmentManagerProvider.get(),
        eventUtilsProvider.get());
  }

  public static Factory<CashoutViewModel> create(
      Provider<KuberService> kuberServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider,
      Provider<EventUtils> eventUtilsProvider) {
    return new CashoutViewModel_Factory(
        kuberServiceProvider,
        zeusServiceProvider,
        networkUtilsProvider,
        genericDialogFragmentManagerProvider,
        eventUtilsProvider);
  }
}
