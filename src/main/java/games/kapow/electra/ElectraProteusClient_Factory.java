/*
 * Dagger factory that builds an ElectraProteusClient from UAInfo and ZeusService values taken from
 * their providers on each get() call.
 */
package games.kapow.electra;

import dagger.internal.Factory;

import games.kapow.utils.UAInfo;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class ElectraProteusClient_Factory implements Factory<ElectraProteusClient> {
  private final Provider<UAInfo> uaInfoProvider;
  private final Provider<ZeusService> zeusServiceProvider;

  public ElectraProteusClient_Factory(
      Provider<UAInfo> uaInfoProvider, Provider<ZeusService> zeusServiceProvider) {
    // Assertions are checked only when the JVM enables them; with them off, a null provider
    // surfaces as an exception inside get().
    assert uaInfoProvider != null;
    this.uaInfoProvider = uaInfoProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
  }

  @Override
  public ElectraProteusClient get() {
    // A new client is created on every call, with no caching here.
    return new ElectraProteusClient(uaInfoProvider.get(), zeusServiceProvider.get());
  }

  public static Factory<ElectraProteusClient> create(
      Provider<UAInfo> uaInfoProvider, Provider<ZeusService> zeusServiceProvider) {
    return new ElectraProteusClient_Factory(uaInfoProvider, zeusServiceProvider);
  }
}
