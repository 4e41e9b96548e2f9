/*
 * Dagger factory that returns a new BoardStore on every get, each wrapping the DbStore its
 * provider yields then. Whether stores share one DbStore depends on how that provider is scoped.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardStore_Factory implements Factory<BoardStore> {
  private final Provider<DbStore> dbStoreProvider;

  public BoardStore_Factory(Provider<DbStore> dbStoreProvider) {
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
  }

  @Override
  public BoardStore get() {
    return new BoardStore(dbStoreProvider.get());
  }

  public static Factory<BoardStore> create(Provider<DbStore> dbStoreProvider) {
    return new BoardStore_Factory(dbStoreProvider);
  }
}
