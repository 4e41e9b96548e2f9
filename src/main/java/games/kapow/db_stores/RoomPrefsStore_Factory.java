/*
 * Dagger factory whose get wraps the provider's DbStore in a new RoomPrefsStore. The create method
 * is a static shortcut to the constructor.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomPrefsStore_Factory implements Factory<RoomPrefsStore> {
  private final Provider<DbStore> dbStoreProvider;

  public RoomPrefsStore_Factory(Provider<DbStore> dbStoreProvider) {
    // This check is skipped when assertions are disabled, leaving a null provider to fail on the
    // first get.
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
  }

  @Override
  public RoomPrefsStore get() {
    return new RoomPrefsStore(dbStoreProvider.get());
  }

  public static Factory<RoomPrefsStore> create(Provider<DbStore> dbStoreProvider) {
    return new RoomPrefsStore_Factory(dbStoreProvider);
  }
}
