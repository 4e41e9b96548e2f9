/*
 * Supplies RosterKvStore instances for Dagger in two phases: get() first constructs the store with
 * a Context pulled from the provider, then hands the new object to the members injector so its
 * injected fields and methods are filled before it is returned.
 */
package games.kapow.roster;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RosterKvStore_Factory implements Factory<RosterKvStore> {
  private final MembersInjector<RosterKvStore> rosterKvStoreMembersInjector;

  private final Provider<Context> contextProvider;

  public RosterKvStore_Factory(
      MembersInjector<RosterKvStore> rosterKvStoreMembersInjector,
      Provider<Context> contextProvider) {
    // These null checks run only when JVM assertions are enabled, so normally a null argument is
    // stored without complaint.
    assert rosterKvStoreMembersInjector != null;
    this.rosterKvStoreMembersInjector = rosterKvStoreMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RosterKvStore get() {
    // Each call makes a new store, and member injection happens after the constructor returns, so
    // injected members are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        rosterKvStoreMembersInjector, new RosterKvStore(contextProvider.get()));
  }

  public static Factory<RosterKvStore> create(
      MembersInjector<RosterKvStore> rosterKvStoreMembersInjector,
      Provider<Context> contextProvider) {
    return new RosterKvStore_Factory(rosterKvStoreMembersInjector, contextProvider);
  }
}
