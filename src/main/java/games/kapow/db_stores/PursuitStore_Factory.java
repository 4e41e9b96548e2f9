/*
 * Dagger factory that creates PursuitStore objects lazily. The constructor only stores the
 * provider, and each get pulls a DbStore and builds a fresh store.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PursuitStore_Factory implements Factory<PursuitStore> {
  private final Provider<DbStore> dbStoreProvider;

  public PursuitStore_Factory(Provider<DbStore> dbStoreProvider) {
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
  }

  @Override
  public PursuitStore get() {
    return new PursuitStore(dbStoreProvider.get());
  }

  public static Factory<PursuitStore> create(Provider<DbStore> dbStoreProvider) {
    return new PursuitStore_Factory(dbStoreProvider);
  }
}
