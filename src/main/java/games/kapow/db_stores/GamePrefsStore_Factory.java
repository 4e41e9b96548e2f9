/*
 * Dagger factory producing GamePrefsStore objects, each constructed around the DbStore obtained
 * from the injected provider.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePrefsStore_Factory implements Factory<GamePrefsStore> {
  private final Provider<DbStore> dbStoreProvider;

  public GamePrefsStore_Factory(Provider<DbStore> dbStoreProvider) {
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
  }

  @Override
  public GamePrefsStore get() {
    return new GamePrefsStore(dbStoreProvider.get());
  }

  public static Factory<GamePrefsStore> create(Provider<DbStore> dbStoreProvider) {
    return new GamePrefsStore_Factory(dbStoreProvider);
  }
}
