/*
 * Builds KuberKvStore in two steps: it constructs the store with a Context from the provider, then
 * hands the new object to a members injector. The injector fills the store's injected fields and
 * methods before the store is returned.
 */
package games.kapow.kuber;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KuberKvStore_Factory implements Factory<KuberKvStore> {
  private final MembersInjector<KuberKvStore> kuberKvStoreMembersInjector;
  private final Provider<Context> contextProvider;

  public KuberKvStore_Factory(MembersInjector<KuberKvStore> kuberKvStoreMembersInjector,
                              Provider<Context> contextProvider) {
    assert kuberKvStoreMembersInjector != null;
    this.kuberKvStoreMembersInjector = kuberKvStoreMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public KuberKvStore get() {
    // Injection follows construction, so the store's constructor cannot rely on member-injected
    // fields; they are set only once injectMembers runs.
    return MembersInjectors.injectMembers(
      kuberKvStoreMembersInjector, new KuberKvStore(contextProvider.get()));
  }

  public static Factory<KuberKvStore> create(MembersInjector<KuberKvStore> kuberKvStoreMembersInjector,
                                             Provider<Context> contextProvider) {
    return new KuberKvStore_Factory(kuberKvStoreMembersInjector, contextProvider);
  }
}
