/*
 * Dagger factory that builds a FriendStore from the DbStore its provider supplies.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendStore_Factory implements Factory<FriendStore> {
  private final Provider<DbStore> dbStoreProvider;

  public FriendStore_Factory(Provider<DbStore> dbStoreProvider) {
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
  }

  @Override
  public FriendStore get() {
    // Nothing is cached here, so every call constructs a distinct FriendStore and asks the
    // provider again.
    return new FriendStore(dbStoreProvider.get());
  }

  public static Factory<FriendStore> create(Provider<DbStore> dbStoreProvider) {
    return new FriendStore_Factory(dbStoreProvider);
  }
}
