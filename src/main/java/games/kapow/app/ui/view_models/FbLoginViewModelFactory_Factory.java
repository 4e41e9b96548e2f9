/*
 * Supplies the FbLoginViewModelFactory, passing along its four providers rather than values. A
 * BubbleViewModel, OnboardingService, AppsFlyerEventUtils or NetworkUtils is obtained only when
 * the returned factory's create method is called. Null handling differs between the two layers:
 * here the checks are Java asserts that run only when assertions are enabled, while
 * FbLoginViewModelFactory checks its constructor arguments on every call and throws a
 * NullPointerException.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.services.OnboardingService;
import games.kapow.medusa.AppsFlyerEventUtils;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class FbLoginViewModelFactory_Factory implements Factory<FbLoginViewModelFactory> {
  private final Provider<BubbleViewModel> bubbleViewModelProvider;

  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public FbLoginViewModelFactory_Factory(
      Provider<BubbleViewModel> bubbleViewModelProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    assert bubbleViewModelProvider != null;
    this.bubbleViewModelProvider = bubbleViewModelProvider;
    assert onboardingServiceProvider != null;
    this.onboardingServiceProvider = onboardingServiceProvider;
    assert appsFlyerEventUtilsProvider != null;
    this.appsFlyerEventUtilsProvider = appsFlyerEventUtilsProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public FbLoginViewModelFactory get() {
    // The four providers go in the order the FbLoginViewModelFactory constructor expects. Swapping
    // two would not compile because their types differ, but adding a dependency means updating
    // this call, the constructor and create together.
    return new FbLoginViewModelFactory(
        bubbleViewModelProvider,
        onboardingServiceProvider,
        appsFlyerEventUtilsProvider,
        networkUtilsProvider);
  }

  public static Factory<FbLoginViewModelFactory> create(
      Provider<BubbleViewModel> bubbleViewModelProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new FbLoginViewModelFactory_Factory(
        bubbleViewModelProvider,
        onboardingServiceProvider,
        appsFlyerEventUtilsProvider,
        networkUtilsProvider);
  }
}
