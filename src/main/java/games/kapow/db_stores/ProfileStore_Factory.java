/*
 * Dagger factory producing a new ProfileStore per get call from the DbStore its provider supplies
 * at that time.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileStore_Factory implements Factory<ProfileStore> {
  private final Provider<DbStore> dbStoreProvider;

  public ProfileStore_Factory(Provider<DbStore> dbStoreProvider) {
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
  }

  @Override
  public ProfileStore get() {
    // No ProfileStore is kept between calls, so repeated gets return separate objects.
    return new ProfileStore(dbStoreProvider.get());
  }

  public static Factory<ProfileStore> create(Provider<DbStore> dbStoreProvider) {
    return new ProfileStore_Factory(dbStoreProvider);
  }
}
