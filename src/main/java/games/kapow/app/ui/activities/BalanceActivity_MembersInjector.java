/*
 * Sets the five injected fields of a BalanceActivity from Dagger providers. The providers are
 * fixed at construction, either directly or through create. Every injectMembers call pulls one
 * value from each provider, in field order, and assigns it to the activity.
 */
package games.kapow.app.ui.activities;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import games.kapow.app.modules.PopupManager;
import games.kapow.app.ui.view_models.CashoutViewModel;
import games.kapow.app.ui.view_models.UserProfileViewModel;
import games.kapow.app.ui.view_models.VerifyPhoneViewModel;

import javax.inject.Provider;

public final class BalanceActivity_MembersInjector implements MembersInjector<BalanceActivity> {
  private final Provider<UserProfileViewModel> userProfileViewModelProvider;

  private final Provider<VerifyPhoneViewModel> verifyPhoneViewModelProvider;

  private final Provider<CashoutViewModel> cashoutViewModelProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public BalanceActivity_MembersInjector(
      Provider<UserProfileViewModel> userProfileViewModelProvider,
      Provider<VerifyPhoneViewModel> verifyPhoneViewModelProvider,
      Provider<CashoutViewModel> cashoutViewModelProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PopupManager> popupManagerProvider) {
    // These asserts guard against null providers only when assertions are enabled. With them off,
    // a null is stored and goes unnoticed until injectMembers calls get on it.
    assert userProfileViewModelProvider != null;
    this.userProfileViewModelProvider = userProfileViewModelProvider;
    assert verifyPhoneViewModelProvider != null;
    this.verifyPhoneViewModelProvider = verifyPhoneViewModelProvider;
    assert cashoutViewModelProvider != null;
    this.cashoutViewModelProvider = cashoutViewModelProvider;
    assert rxPermissionsProvider != null;
    this.rxPermissionsProvider = rxPermissionsProvider;
    assert popupManagerProvider != null;
    this.popupManagerProvider = popupManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<BalanceActivity> create(
      Provider<UserProfileViewModel> userProfileViewModelProvider,
      Provider<VerifyPhoneViewModel> verifyPhoneViewModelProvider,
      Provider<CashoutViewModel> cashoutViewModelProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new BalanceActivity_MembersInjector(
        userProfileViewModelProvider,
        verifyPhoneViewModelProvider,
        cashoutViewModelProvider,
        rxPermissionsProvider,
        popupManagerProvider);
  }

  @Override
  public void injectMembers(BalanceActivity instance) {
    // The check throws before the first assignment, so for a null activity no provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call happens on every injection. Whether two activities share a view model or get
    // separate ones depends on how the provider's binding is scoped, not on this class.
    instance.userProfileViewModel = userProfileViewModelProvider.get();
    instance.verifyPhoneViewModel = verifyPhoneViewModelProvider.get();
    instance.cashoutViewModel = cashoutViewModelProvider.get();
    instance.rxPermissions = rxPermissionsProvider.get();
    instance.popupManager = popupManagerProvider.get();
  }
}
