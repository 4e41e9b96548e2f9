/*
 * Builds HeraclesService instances for Dagger, combining a HeraclesClient for remote game data
 * with a GameStore; each get() call fetches both from their providers and constructs a new
 * service.
 */
package games.kapow.heracles;

import dagger.internal.Factory;

import games.kapow.db_stores.GameStore;

import javax.inject.Provider;

public final class HeraclesService_Factory implements Factory<HeraclesService> {
  private final Provider<HeraclesClient> heraclesClientProvider;

  private final Provider<GameStore> gameStoreProvider;

  public HeraclesService_Factory(
      Provider<HeraclesClient> heraclesClientProvider, Provider<GameStore> gameStoreProvider) {
    assert heraclesClientProvider != null;
    this.heraclesClientProvider = heraclesClientProvider;
    assert gameStoreProvider != null;
    this.gameStoreProvider = gameStoreProvider;
  }

  @Override
  public HeraclesService get() {
    // The client is requested before the store, following Java's left-to-right argument
    // evaluation.
    return new HeraclesService(heraclesClientProvider.get(), gameStoreProvider.get());
  }

  public static Factory<HeraclesService> create(
      Provider<HeraclesClient> heraclesClientProvider, Provider<GameStore> gameStoreProvider) {
    return new HeraclesService_Factory(heraclesClientProvider, gameStoreProvider);
  }
}
