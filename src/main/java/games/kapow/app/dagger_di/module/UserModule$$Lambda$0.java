/*
 * Wraps an OnboardingService in a Runnable whose run calls logoutUser on it. This is the same
 * action as the onboardingService::logoutUser reference that UserModule passes to
 * StreamConnectionUtils.
 */
package games.kapow.app.dagger_di.module;

import games.kapow.app.services.OnboardingService;

final class UserModule$$Lambda$0 implements Runnable {
  private final OnboardingService arg$1;

  private UserModule$$Lambda$0(OnboardingService onboardingService) {
    this.arg$1 = onboardingService;
  }

  static Runnable get$Lambda(OnboardingService onboardingService) {
    return new UserModule$$Lambda$0(onboardingService);
  }

  @Override
  public void run() {
    this.arg$1.logoutUser();
  }
}
