/*
 * Supplies a new KVStoreManager on each get(), built from the Context provider; building it also
 * runs the manager's version check.
 */
package games.kapow.kvstore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KVStoreManager_Factory implements Factory<KVStoreManager> {
  private final Provider<Context> contextProvider;

  public KVStoreManager_Factory(Provider<Context> contextProvider) {
    // The assert runs only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public KVStoreManager get() {
    return new KVStoreManager(contextProvider.get());
  }

  public static Factory<KVStoreManager> create(Provider<Context> contextProvider) {
    return new KVStoreManager_Factory(contextProvider);
  }
}
