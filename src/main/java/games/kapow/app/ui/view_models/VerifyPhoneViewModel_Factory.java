/*
 * Supplies VerifyPhoneViewModel instances for Dagger from nine providers: an Android Context,
 * AuthService, ZeusService, KuberService, network utilities, an event bus, an RxPermissions
 * helper, event utilities and a dialog fragment manager. Each get resolves all nine providers and
 * passes their values to the VerifyPhoneViewModel constructor, and no members injector runs
 * afterwards. The constructor and the static create method take the same providers in the same
 * order.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.auth.AuthService;
import games.kapow.kuber.KuberService;
import games.kapow.medusa.EventUtils;
import games.kapow.utils.event.EventBus;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class VerifyPhoneViewModel_Factory implements Factory<VerifyPhoneViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<KuberService> kuberServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;

  /**
   * The asserts check for null only when assertions are enabled. With them off, a null provider is
   * stored and its failure shows up as a NullPointerException inside get.
   */
  public VerifyPhoneViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<KuberService> kuberServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert kuberServiceProvider != null;
    this.kuberServiceProvider = kuberServiceProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert rxPermissionsProvider != null;
    this.rxPermissionsProvider = rxPermissionsProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert genericDialogFragmentManagerProvider != null;
    this.genericDialogFragmentManagerProvider = genericDialogFragmentManagerProvider;
  }

  /**
   * All nine providers are called on every get, in parameter order starting with the context. If
   * any throws, the later ones are not called and no view model is created. Whether two view
   * models share the same AuthService or EventBus depends on how those providers are bound.
   */
  @Override
  public VerifyPhoneViewModel get() {
    return new VerifyPhoneViewModel(
        contextProvider.get(),
        authServiceProvider.get(),
        zeusServiceProvider.get(),
        kuberServiceProvider.get(),
        networkUtilsProvider.get(),
        eventBusProvider.get(),
        rxPermissionsProvider.get(),
        eventUtilsProvider.get(),
        genericDialogFragmentManagerProvider.get());
  }

  /**
   * Static shorthand for the constructor, typed as the Factory interface so callers see only get.
   */
  public static Factory<VerifyPhoneViewModel> create(
      Provider<Context> contextProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<KuberService> kuberServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider) {
    return new VerifyPhoneViewModel_Factory(contextProvider, authServiceProvider, zeusServiceProvider, kuberServiceProvider, networkUtilsProvider, eventBusProvider, rxPermissionsProvider, eventUtilsProvider, genericDialogFragmentManagerProvider);
  }
}
