/*
 * Dagger factory whose get() builds a PontusKvStore from the current Context and then runs the
 * members injector on it before returning it.
 */
package games.kapow.pontus;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PontusKvStore_Factory implements  Factory<PontusKvStore> {
  private final MembersInjector<PontusKvStore> pontusKvStoreMembersInjector;
  private final Provider<Context> contextProvider;

  public PontusKvStore_Factory(MembersInjector<PontusKvStore> pontusKvStoreMembersInjector, Provider<Context> contextProvider) {  
    assert pontusKvStoreMembersInjector != null;
    this.pontusKvStoreMembersInjector = pontusKvStoreMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PontusKvStore get() {  
    // The store is constructed before injection, so its constructor cannot rely on injected
    // fields; they are filled only after it returns.
    return MembersInjectors.injectMembers(pontusKvStoreMembersInjector, new PontusKvStore(contextProvider.get()));
  }

  public static Factory<PontusKvStore> create(MembersInjector<PontusKvStore> pontusKvStoreMembersInjector, Provider<Context> contextProvider) {  
    return new PontusKvStore_Factory(pontusKvStoreMembersInjector, contextProvider);
  }
}
