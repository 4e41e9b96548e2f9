/*
 * Builds HeraclesProteusClient instances for Dagger: get() constructs the client with a UAInfo
 * from its provider, then hands it to the members injector, which fills its injectable fields or
 * methods before the same instance is returned.
 */
package games.kapow.heracles;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.utils.UAInfo;

import javax.inject.Provider;

public final class HeraclesProteusClient_Factory implements Factory<HeraclesProteusClient> {
  private final MembersInjector<HeraclesProteusClient> heraclesProteusClientMembersInjector;

  private final Provider<UAInfo> uaInfoProvider;

  public HeraclesProteusClient_Factory(
      MembersInjector<HeraclesProteusClient> heraclesProteusClientMembersInjector,
      Provider<UAInfo> uaInfoProvider) {
    assert heraclesProteusClientMembersInjector != null;
    this.heraclesProteusClientMembersInjector = heraclesProteusClientMembersInjector;
    assert uaInfoProvider != null;
    this.uaInfoProvider = uaInfoProvider;
  }

  @Override
  public HeraclesProteusClient get() {
    // The client is not fully set up until injectMembers returns, so its constructor must not
    // depend on injected members.
    return MembersInjectors.injectMembers(
        heraclesProteusClientMembersInjector, new HeraclesProteusClient(uaInfoProvider.get()));
  }

  public static Factory<HeraclesProteusClient> create(
      MembersInjector<HeraclesProteusClient> heraclesProteusClientMembersInjector,
      Provider<UAInfo> uaInfoProvider) {
    return new HeraclesProteusClient_Factory(
        heraclesProteusClientMembersInjector, uaInfoProvider);
  }
}
