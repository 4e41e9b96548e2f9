/*
 * Dagger factory that, on each get, constructs an AuthProteusClient with a UAInfo from its
 * provider. It then runs the members injector on that instance to fill its injected fields and
 * methods before returning it.
 */
package games.kapow.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.utils.UAInfo;

import javax.inject.Provider;

public final class AuthProteusClient_Factory implements Factory<AuthProteusClient> {
  private final MembersInjector<AuthProteusClient> authProteusClientMembersInjector;

  private final Provider<UAInfo> uaInfoProvider;

  public AuthProteusClient_Factory(
      MembersInjector<AuthProteusClient> authProteusClientMembersInjector,
      Provider<UAInfo> uaInfoProvider) {
    assert authProteusClientMembersInjector != null;
    this.authProteusClientMembersInjector = authProteusClientMembersInjector;
    assert uaInfoProvider != null;
    this.uaInfoProvider = uaInfoProvider;
  }

  @Override
  public AuthProteusClient get() {
    // Construction has to come first because members injection works on an existing instance. The
    // object returned is the one injectMembers hands back after injecting it.
    return MembersInjectors.injectMembers(
        authProteusClientMembersInjector, new AuthProteusClient(uaInfoProvider.get()));
  }

  public static Factory<AuthProteusClient> create(
      MembersInjector<AuthProteusClient> authProteusClientMembersInjector,
      Provider<UAInfo> uaInfoProvider) {
    return new AuthProteusClient_Factory(authProteusClientMembersInjector, uaInfoProvider);
  }
}
