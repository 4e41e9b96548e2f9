/*
 * Supplies OnboardingKvStore instances for Dagger. Each get builds a new store from the current
 * value of the Context provider and then runs the members injector on it, so field and method
 * injection happen after construction. create is a static shortcut for the constructor.
 */
package games.kapow.app.kv_stores;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OnboardingKvStore_Factory implements Factory<OnboardingKvStore> {
  private final MembersInjector<OnboardingKvStore> onboardingKvStoreMembersInjector;

  private final Provider<Context> contextProvider;

  public OnboardingKvStore_Factory(
      MembersInjector<OnboardingKvStore> onboardingKvStoreMembersInjector,
      Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled; with them off, a null provider is
    // stored as is and fails later inside get.
    assert onboardingKvStoreMembersInjector != null;
    this.onboardingKvStoreMembersInjector = onboardingKvStoreMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingKvStore get() {
    return MembersInjectors.injectMembers(
        onboardingKvStoreMembersInjector, new OnboardingKvStore(contextProvider.get()));
  }

  public static Factory<OnboardingKvStore> create(
      MembersInjector<OnboardingKvStore> onboardingKvStoreMembersInjector,
      Provider<Context> contextProvider) {
    return new OnboardingKvStore_Factory(onboardingKvStoreMembersInjector, contextProvider);
  }
}
