/*
 * Builds GsmKvStore instances for Dagger in two steps: get() constructs the store from a provided
 * Context, then runs the members injector over it so its injectable fields or methods are filled
 * before the instance is returned.
 */
package games.kapow.gsm;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GsmKvStore_Factory implements Factory<GsmKvStore> {
  private final MembersInjector<GsmKvStore> gsmKvStoreMembersInjector;

  private final Provider<Context> contextProvider;

  public GsmKvStore_Factory(
      MembersInjector<GsmKvStore> gsmKvStoreMembersInjector, Provider<Context> contextProvider) {
    assert gsmKvStoreMembersInjector != null;
    this.gsmKvStoreMembersInjector = gsmKvStoreMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GsmKvStore get() {
    // Injection happens after construction, so the GsmKvStore constructor cannot rely on injected
    // members yet.
    return MembersInjectors.injectMembers(
        gsmKvStoreMembersInjector, new GsmKvStore(contextProvider.get()));
  }

  public static Factory<GsmKvStore> create(
      MembersInjector<GsmKvStore> gsmKvStoreMembersInjector, Provider<Context> contextProvider) {
    return new GsmKvStore_Factory(gsmKvStoreMembersInjector, contextProvider);
  }
}
