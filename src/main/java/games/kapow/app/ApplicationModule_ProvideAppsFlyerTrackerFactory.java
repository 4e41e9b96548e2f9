/*
 * Dagger Factory that builds an AppsFlyerTracker by taking each of its four dependencies from a
 * Provider and passing them to ApplicationModule.provideAppsFlyerTracker. The providers are read
 * only inside get, so the dependencies are resolved at each call, not when the factory is made.
 * create is a static alternative to the constructor.
 */
package games.kapow.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.app.app_utils.AppsFlyerTracker;
import games.kapow.app.services.OnboardingService;
import games.kapow.heracles.HeraclesProteusService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppsFlyerTrackerFactory
    implements Factory<AppsFlyerTracker> {
  private final ApplicationModule module;

  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<HeraclesProteusService> heraclesProteusServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<String> sessionIdProvider;

  public ApplicationModule_ProvideAppsFlyerTrackerFactory(
      ApplicationModule module,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<HeraclesProteusService> heraclesProteusServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<String> sessionIdProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument shows up later
    // as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert onboardingServiceProvider != null;
    this.onboardingServiceProvider = onboardingServiceProvider;
    assert heraclesProteusServiceProvider != null;
    this.heraclesProteusServiceProvider = heraclesProteusServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public AppsFlyerTracker get() {
    // Each call queries every provider again, so an unscoped binding such as the session id gives
    // a new value each time. checkNotNull rejects a null tracker.
    return Preconditions.checkNotNull(
        module.provideAppsFlyerTracker(
            onboardingServiceProvider.get(),
            heraclesProteusServiceProvider.get(),
            zeusServiceProvider.get(),
            sessionIdProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppsFlyerTracker> create(
      ApplicationModule module,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<HeraclesProteusService> heraclesProteusServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<String> sessionIdProvider) {
    return new ApplicationModule_ProvideAppsFlyerTrackerFactory(
        module,
        onboardingServiceProvider,
        heraclesProteusServiceProvider,
        zeusServiceProvider,
        sessionIdProvider);
  }
}
