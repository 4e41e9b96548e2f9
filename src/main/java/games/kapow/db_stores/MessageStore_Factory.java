/*
 * Dagger factory that hands out MessageStore instances, each made on demand from the provider's
 * current DbStore.
 */
package games.kapow.db_stores;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageStore_Factory implements Factory<MessageStore> {
  private final Provider<DbStore> dbStoreProvider;

  public MessageStore_Factory(Provider<DbStore> dbStoreProvider) {
    // A null provider is caught here only when assertions are enabled; otherwise it surfaces as an
    // exception in get.
    assert dbStoreProvider != null;
    this.dbStoreProvider = dbStoreProvider;
  }

  @Override
  public MessageStore get() {
    return new MessageStore(dbStoreProvider.get());
  }

  public static Factory<MessageStore> create(Provider<DbStore> dbStoreProvider) {
    return new MessageStore_Factory(dbStoreProvider);
  }
}
