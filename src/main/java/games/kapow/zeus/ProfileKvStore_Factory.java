/*
 * Dagger factory that builds a ProfileKvStore from the Context supplied by its provider and then
 * runs the members injector on the new object. Each get() call returns a new, fully injected
 * instance.
 */
package games.kapow.zeus;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileKvStore_Factory implements Factory<ProfileKvStore> {
  private final MembersInjector<ProfileKvStore> profileKvStoreMembersInjector;

  private final Provider<Context> contextProvider;

  public ProfileKvStore_Factory(
      MembersInjector<ProfileKvStore> profileKvStoreMembersInjector,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert profileKvStoreMembersInjector != null;
    this.profileKvStoreMembersInjector = profileKvStoreMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileKvStore get() {
    // Constructor injection comes first, then the members injector fills in the injectable fields
    // and methods of the same instance.
    return MembersInjectors.injectMembers(
        profileKvStoreMembersInjector, new ProfileKvStore(contextProvider.get()));
  }

  public static Factory<ProfileKvStore> create(
      MembersInjector<ProfileKvStore> profileKvStoreMembersInjector,
      Provider<Context> contextProvider) {
    return new ProfileKvStore_Factory(profileKvStoreMembersInjector, contextProvider);
  }
}
