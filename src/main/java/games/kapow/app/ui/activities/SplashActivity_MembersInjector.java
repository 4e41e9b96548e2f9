/*
 * Gives a SplashActivity its onboarding service, ZeusService, event utilities and notification
 * utilities by calling the providers it was built with. Construction through the constructor or
 * create stores the four providers; injectMembers then fetches one object from each for the
 * activity it is given and writes it into the matching field.
 */
package games.kapow.app.ui.activities;

import dagger.MembersInjector;

import games.kapow.app.services.OnboardingService;
import games.kapow.medusa.EventProteusUtils;
import games.kapow.utils.NotificationUtils;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<EventProteusUtils> eventProteusUtilsProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  public SplashActivity_MembersInjector(
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<EventProteusUtils> eventProteusUtilsProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    // These asserts run only with assertions enabled; with them off a null provider is accepted
    // here and throws later at its get().
    assert onboardingServiceProvider != null;
    this.onboardingServiceProvider = onboardingServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert eventProteusUtilsProvider != null;
    this.eventProteusUtilsProvider = eventProteusUtilsProvider;
    assert notificationUtilsProvider != null;
    this.notificationUtilsProvider = notificationUtilsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<EventProteusUtils> eventProteusUtilsProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    return new SplashActivity_MembersInjector(
        onboardingServiceProvider,
        zeusServiceProvider,
        eventProteusUtilsProvider,
        notificationUtilsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Rejecting null up front means no provider is called for a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A get() that throws stops the sequence, so fields after it keep their previous values.
    instance.onboardingService = onboardingServiceProvider.get();
    instance.zeusService = zeusServiceProvider.get();
    instance.eventProteusUtils = eventProteusUtilsProvider.get();
    instance.notificationUtils = notificationUtilsProvider.get();
  }
}
