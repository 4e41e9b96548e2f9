/*
 * Fills the onboardingService and exceptionHandler fields of an already constructed
 * EnableAutostartDialog. The two providers are stored at construction and queried only inside
 * injectMembers, so each injection fetches the values current at that time. Injection must happen
 * before the dialog touches those fields.
 */
package games.kapow.app.ui.dialogs;

import dagger.MembersInjector;

import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.handlers.ExceptionHandler;

import javax.inject.Provider;

public final class EnableAutostartDialog_MembersInjector
    implements MembersInjector<EnableAutostartDialog> {
  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  public EnableAutostartDialog_MembersInjector(
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    // These asserts are checked only when the runtime has assertions enabled.
    assert onboardingServiceProvider != null;
    this.onboardingServiceProvider = onboardingServiceProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  public static MembersInjector<EnableAutostartDialog> create(
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    return new EnableAutostartDialog_MembersInjector(
        onboardingServiceProvider, exceptionHandlerProvider);
  }

  @Override
  public void injectMembers(EnableAutostartDialog instance) {
    // A null dialog is rejected before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if the first provider throws, exceptionHandler is left
    // unset.
    instance.onboardingService = onboardingServiceProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
  }
}
