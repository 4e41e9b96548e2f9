/*
 * Dagger factory for ElectraService that holds ten providers and resolves all of them on each
 * get() call to construct a new service. The set includes the jid, the door and Proteus clients,
 * analytics, streams, history, room and key-value stores, and two other services. Whether each
 * dependency is shared between services depends on the provider that supplies it, not on this
 * class.
 */
package games.kapow.electra;

import dagger.internal.Factory;

import games.kapow.db_stores.RoomStore;
import games.kapow.firebase.AnalyticsManager;
import games.kapow.heracles.HeraclesService;
import games.kapow.history.HistoryService;
import games.kapow.kvstore.KVStoreManager;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.stream.StreamService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class ElectraService_Factory implements Factory<ElectraService> {
  private final Provider<Jid> jidProvider;
  private final Provider<ElectraDoorClient> doorClientProvider;
  private final Provider<ElectraProteusClient> proteusClientProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<StreamService> streamServiceProvider;
  private final Provider<HeraclesService> heraclesServiceProvider;
  private final Provider<ZeusService> zeusServiceProvider;
  private final Provider<HistoryService> historyServiceProvider;
  private final Provider<RoomStore> roomStoreProvider;
  private final Provider<KVStoreManager> kvStoreManagerProvider;

  /**
   * The parameter order here must match the order of the ElectraService constructor arguments
   * passed in get(); swapping two providers of the same type would not be caught by the compiler.
   */
  public ElectraService_Factory(
      Provider<Jid> jidProvider,
      Provider<ElectraDoorClient> doorClientProvider,
      Provider<ElectraProteusClient> proteusClientProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<RoomStore> roomStoreProvider,
      Provider<KVStoreManager> kvStoreManagerProvider) {
    // Each assert checks a provider only when assertions are enabled; with them off, a null
    // provider is stored and fails later inside get() when its value is requested.
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert doorClientProvider != null;
    this.doorClientProvider = doorClientProvider;
    assert proteusClientProvider != null;
    this.proteusClientProvider = proteusClientProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert heraclesServiceProvider != null;
    this.heraclesServiceProvider = heraclesServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert historyServiceProvider != null;
    this.historyServiceProvider = historyServiceProvider;
    assert roomStoreProvider != null;
    this.roomStoreProvider = roomStoreProvider;
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
  }

  @Override
  public ElectraService get() {
    // Providers are resolved in argument order, so a provider that throws stops the build before
    // the later providers are called, and no service is created.
    return new ElectraService(
        jidProvider.get(),
        doorClientProvider.get(),
        proteusClientProvider.get(),
        analyticsManagerProvider.get(),
        streamServiceProvider.get(),
        heraclesServiceProvider.get(),
        zeusServiceProvider.get(),
        historyServiceProvider.get(),
        roomStoreProvider.get(),
        kvStoreManagerProvider.get());
  }

  /**
   * Static entry point that wraps the ten providers in a new factory without calling any of them;
   * resolution waits until get().
   */
  public static Factory<ElectraService> create(
      Provider<Jid> jidProvider,
      Provider<ElectraDoorClient> doorClientProvider,
      Provider<ElectraProteusClient> proteusClientProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<RoomStore> roomStoreProvider,
      Provider<KVStoreManager> kvStoreManagerProvider) {
    return new ElectraService_Factory(
        jidProvider,
        doorClientProvider,
        proteusClientProvider,
        analyticsManagerProvider,
        streamServiceProvider,
        heraclesServiceProvider,
        zeusServiceProvider,
        historyServiceProvider,
        roomStoreProvider,
        kvStoreManagerProvider);
  }
}
