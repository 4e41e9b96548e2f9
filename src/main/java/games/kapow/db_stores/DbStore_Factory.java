/*
 * Dagger factory that creates a new DbStore from the provider's Context on each get.
 */
package games.kapow.db_stores;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbStore_Factory implements Factory<DbStore> {
  private final Provider<Context> contextProvider;

  public DbStore_Factory(Provider<Context> contextProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider throws on the
    // first get call.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbStore get() {
    return new DbStore(contextProvider.get());
  }

  public static Factory<DbStore> create(Provider<Context> contextProvider) {
    return new DbStore_Factory(contextProvider);
  }
}
