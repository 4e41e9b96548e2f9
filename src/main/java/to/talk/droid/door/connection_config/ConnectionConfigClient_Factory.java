/*
 * Builds a ConnectionConfigClient in two steps. It first constructs the client with a UAInfo taken
 * from the provider, then runs member injection on that new instance. The asserts that reject null
 * arguments only run when assertions are enabled.
 */
package to.talk.droid.door.connection_config;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.utils.UAInfo;

import javax.inject.Provider;

public final class ConnectionConfigClient_Factory implements Factory<ConnectionConfigClient> {
  private final MembersInjector<ConnectionConfigClient> connectionConfigClientMembersInjector;

  private final Provider<UAInfo> uaInfoProvider;

  public ConnectionConfigClient_Factory(
      MembersInjector<ConnectionConfigClient> connectionConfigClientMembersInjector,
      Provider<UAInfo> uaInfoProvider) {
    assert connectionConfigClientMembersInjector != null;
    this.connectionConfigClientMembersInjector = connectionConfigClientMembersInjector;
    assert uaInfoProvider != null;
    this.uaInfoProvider = uaInfoProvider;
  }

  @Override
  public ConnectionConfigClient get() {
    // The provider is asked again on each get(), and the factory keeps nothing, so every call
    // builds a fresh client. Member injection runs after the constructor, so injected members are
    // not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        connectionConfigClientMembersInjector, new ConnectionConfigClient(uaInfoProvider.get()));
  }

  /**
   * Static entry point that returns the same thing the constructor builds.
   */
  public static Factory<ConnectionConfigClient> create(
      MembersInjector<ConnectionConfigClient> connectionConfigClientMembersInjector,
      Provider<UAInfo> uaInfoProvider) {
    return new ConnectionConfigClient_Factory(
        connectionConfigClientMembersInjector, uaInfoProvider);
  }
}
