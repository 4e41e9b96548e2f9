/*
 * Dagger factory that builds a HistoryService from a HistoryDoorClient provider and a MessageStore
 * provider, calling both on each get().
 */
package games.kapow.history;

import dagger.internal.Factory;

import games.kapow.db_stores.MessageStore;

import javax.inject.Provider;

public final class HistoryService_Factory implements Factory<HistoryService> {
  private final Provider<HistoryDoorClient> historyDoorClientProvider;

  private final Provider<MessageStore> messageStoreProvider;

  public HistoryService_Factory(
      Provider<HistoryDoorClient> historyDoorClientProvider,
      Provider<MessageStore> messageStoreProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert historyDoorClientProvider != null;
    this.historyDoorClientProvider = historyDoorClientProvider;
    assert messageStoreProvider != null;
    this.messageStoreProvider = messageStoreProvider;
  }

  @Override
  public HistoryService get() {
    return new HistoryService(
        historyDoorClientProvider.get(), messageStoreProvider.get());
  }

  /**
   * Static entry that wraps the two providers; no HistoryService is built until get() is called.
   */
  public static Factory<HistoryService> create(
      Provider<HistoryDoorClient> historyDoorClientProvider,
      Provider<MessageStore> messageStoreProvider) {
    return new HistoryService_Factory(historyDoorClientProvider, messageStoreProvider);
  }
}
