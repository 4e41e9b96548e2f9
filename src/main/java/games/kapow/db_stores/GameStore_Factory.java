/*
 * Dagger factory whose get builds a new GameStore from the DbStore its provider returns. The
 * static create method is the entry point that wraps a provider in this factory.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameStore_Factory implements Factory<GameStore> {
  private final Provider<DbStore> dbStoreProvider;

  public GameStore_Factory(Provider<DbStore> dbStoreProvider) {
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
  }

  @Override
  public GameStore get() {
    return new GameStore(dbStoreProvider.get());
  }

  public static Factory<GameStore> create(Provider<DbStore> dbStoreProvider) {
    return new GameStore_Factory(dbStoreProvider);
  }
}
