/*
 * Dagger factory that builds a RoomStore from two provided values, a DbStore and a String, both
 * fetched fresh on every get call.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomStore_Factory implements Factory<RoomStore> {
  private final Provider<DbStore> dbStoreProvider;

  private final Provider<String> guidProvider;

  public RoomStore_Factory(Provider<DbStore> dbStoreProvider, Provider<String> guidProvider) {
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
    assert guidProvider != null;
    this.guidProvider = guidProvider;
  }

  @Override
  public RoomStore get() {
    // Both providers are read on each call, so each RoomStore gets whatever string its provider
    // yields at that moment.
    return new RoomStore(dbStoreProvider.get(), guidProvider.get());
  }

  public static Factory<RoomStore> create(
      Provider<DbStore> dbStoreProvider, Provider<String> guidProvider) {
    return new RoomStore_Factory(dbStoreProvider, guidProvider);
  }
}
