/*
 * Builds FbLoginViewModel instances that combine a caller-supplied FbLoginHandler with four
 * dependencies drawn from providers on each create call. The constructor rejects null providers at
 * once, and create rejects a null handler or any provider that returns null. Both go through
 * checkNotNull, which throws a NullPointerException naming the argument index.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.handlers.FbLoginHandler;
import games.kapow.medusa.AppsFlyerEventUtils;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class FbLoginViewModelFactory {
  private final Provider<BubbleViewModel> bubbleViewModelProvider;

  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public FbLoginViewModelFactory(
      Provider<BubbleViewModel> bubbleViewModelProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    // Indexes here count the constructor parameters from 1, so a null onboardingServiceProvider
    // reports index 2.
    this.bubbleViewModelProvider = checkNotNull(bubbleViewModelProvider, 1);
    this.onboardingServiceProvider = checkNotNull(onboardingServiceProvider, 2);
    this.appsFlyerEventUtilsProvider = checkNotNull(appsFlyerEventUtilsProvider, 3);
    this.networkUtilsProvider = checkNotNull(networkUtilsProvider, 4);
  }

  /**
   * In create the handler is index 1 and the provider values follow at 2 to 5. The same dependency
   * therefore reports a different index here than in the constructor: the NetworkUtils provider is
   * 4 there, but a null NetworkUtils value reports 5 here.
   */
  public FbLoginViewModel create(FbLoginHandler fbLoginHandler) {
    return new FbLoginViewModel(
        checkNotNull(fbLoginHandler, 1),
        checkNotNull(bubbleViewModelProvider.get(), 2),
        checkNotNull(onboardingServiceProvider.get(), 3),
        checkNotNull(appsFlyerEventUtilsProvider.get(), 4),
        checkNotNull(networkUtilsProvider.get(), 5));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
