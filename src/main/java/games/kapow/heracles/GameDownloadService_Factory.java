/*
 * Builds GameDownloadService instances for Dagger from two providers, a Context and a GameStore;
 * each get() call queries both and constructs a new service with them in that argument order.
 */
package games.kapow.heracles;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.db_stores.GameStore;

import javax.inject.Provider;

public final class GameDownloadService_Factory implements Factory<GameDownloadService> {
  private final Provider<Context> contextProvider;

  private final Provider<GameStore> gameStoreProvider;

  public GameDownloadService_Factory(
      Provider<Context> contextProvider, Provider<GameStore> gameStoreProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gameStoreProvider != null;
    this.gameStoreProvider = gameStoreProvider;
  }

  @Override
  public GameDownloadService get() {
    // Context is fetched before GameStore because Java evaluates arguments left to right;
    // providers with side effects see that order.
    return new GameDownloadService(contextProvider.get(), gameStoreProvider.get());
  }

  public static Factory<GameDownloadService> create(
      Provider<Context> contextProvider, Provider<GameStore> gameStoreProvider) {
    return new GameDownloadService_Factory(contextProvider, gameStoreProvider);
  }
}
