/*
 * Dagger factory that creates a ZeusProteusClient from the UAInfo its provider returns and then
 * applies the members injector. Every get() call yields a new client, not a shared one.
 */
package games.kapow.zeus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.utils.UAInfo;

import javax.inject.Provider;

public final class ZeusProteusClient_Factory implements Factory<ZeusProteusClient> {
  private final MembersInjector<ZeusProteusClient> zeusProteusClientMembersInjector;

  private final Provider<UAInfo> uaInfoProvider;

  public ZeusProteusClient_Factory(
      MembersInjector<ZeusProteusClient> zeusProteusClientMembersInjector,
      Provider<UAInfo> uaInfoProvider) {
    // These null checks run only when Java assertions are enabled.
    assert zeusProteusClientMembersInjector != null;
    this.zeusProteusClientMembersInjector = zeusProteusClientMembersInjector;
    assert uaInfoProvider != null;
    this.uaInfoProvider = uaInfoProvider;
  }

  @Override
  public ZeusProteusClient get() {
    // The UAInfo is taken from the provider on each call, and member injection runs after the
    // constructor has finished.
    return MembersInjectors.injectMembers(
        zeusProteusClientMembersInjector, new ZeusProteusClient(uaInfoProvider.get()));
  }

  public static Factory<ZeusProteusClient> create(
      MembersInjector<ZeusProteusClient> zeusProteusClientMembersInjector,
      Provider<UAInfo> uaInfoProvider) {
    return new ZeusProteusClient_Factory(zeusProteusClientMembersInjector, uaInfoProvider);
  }
}
