/*
 * Supplies EnableNotificationsDialogManager instances for Dagger. Each get reads one value from
 * each of the three providers (a Context, an OnboardingService and a support FragmentManager) and
 * passes them to the manager's constructor in that order, so every call yields a new manager.
 * create does the same as the constructor and returns the result typed as
 * Factory<EnableNotificationsDialogManager>.
 */
package games.kapow.app.modules;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import games.kapow.app.services.OnboardingService;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class EnableNotificationsDialogManager_Factory
    implements Factory<EnableNotificationsDialogManager> {
  private final Provider<Context> contextProvider;

  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<FragmentManager> supportFragmentManagerProvider;

  public EnableNotificationsDialogManager_Factory(
      Provider<Context> contextProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<FragmentManager> supportFragmentManagerProvider) {
    // These null checks are Java assertions and run only when assertions are enabled; with them
    // off, a null provider is stored as is.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert onboardingServiceProvider != null;
    this.onboardingServiceProvider = onboardingServiceProvider;
    assert supportFragmentManagerProvider != null;
    this.supportFragmentManagerProvider = supportFragmentManagerProvider;
  }

  @Override
  public EnableNotificationsDialogManager get() {
    // The FragmentManager is fetched on each get, so the manager receives whichever one the
    // provider yields at that moment.
    return new EnableNotificationsDialogManager(
        contextProvider.get(),
        onboardingServiceProvider.get(),
        supportFragmentManagerProvider.get());
  }

  public static Factory<EnableNotificationsDialogManager> create(
      Provider<Context> contextProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<FragmentManager> supportFragmentManagerProvider) {
    return new EnableNotificationsDialogManager_Factory(
        contextProvider, onboardingServiceProvider, supportFragmentManagerProvider);
  }
}
