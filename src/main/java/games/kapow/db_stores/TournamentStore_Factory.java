/*
 * Dagger factory that makes a TournamentStore on each get from the provider's DbStore. The create
 * method is the static way to wrap a provider in this factory.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TournamentStore_Factory implements Factory<TournamentStore> {
  private final Provider<DbStore> dbStoreProvider;

  public TournamentStore_Factory(Provider<DbStore> dbStoreProvider) {
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
  }

  @Override
  public TournamentStore get() {
    return new TournamentStore(dbStoreProvider.get());
  }

  public static Factory<TournamentStore> create(Provider<DbStore> dbStoreProvider) {
    return new TournamentStore_Factory(dbStoreProvider);
  }
}
