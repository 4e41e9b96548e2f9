/*
 * Gives Dagger a way to build a KratosService from three providers: a String, a KratosClient and a
 * BoardStore. Each get() reads all three and passes them to the constructor in that order. There
 * is no members-injection step.
 */
package games.kapow.kratos;

import dagger.internal.Factory;

import games.kapow.db_stores.BoardStore;

import javax.inject.Provider;

public final class KratosService_Factory implements Factory<KratosService> {
  /**
   * An unqualified String binding, passed as KratosService's first constructor argument. Its value
   * is whatever the component binds for String.
   */
  private final Provider<String> stringProvider;

  private final Provider<KratosClient> kratosClientProvider;

  private final Provider<BoardStore> boardStoreProvider;

  public KratosService_Factory(
      Provider<String> stringProvider,
      Provider<KratosClient> kratosClientProvider,
      Provider<BoardStore> boardStoreProvider) {
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert kratosClientProvider != null;
    this.kratosClientProvider = kratosClientProvider;
    assert boardStoreProvider != null;
    this.boardStoreProvider = boardStoreProvider;
  }

  @Override
  public KratosService get() {
    // The String comes first, so swapping the constructor's parameter order would silently change
    // what each argument means.
    return new KratosService(
        stringProvider.get(), kratosClientProvider.get(), boardStoreProvider.get());
  }

  public static Factory<KratosService> create(
      Provider<String> stringProvider,
      Provider<KratosClient> kratosClientProvider,
      Provider<BoardStore> boardStoreProvider) {
    return new KratosService_Factory(stringProvider, kratosClientProvider, boardStoreProvider);
  }
}
