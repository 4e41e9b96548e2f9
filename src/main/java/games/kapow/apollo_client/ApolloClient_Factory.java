/*
 * Dagger factory that builds a new ApolloClient on each get() call, using the TransportService
 * from its provider. Each instance made registers another pair of listeners on the transport and
 * on RavenClient.
 */
package games.kapow.apollo_client;

import dagger.internal.Factory;

import games.kapow.door.TransportService;

import javax.inject.Provider;

public final class ApolloClient_Factory implements Factory<ApolloClient> {
  private final Provider<TransportService> transportServiceProvider;

  public ApolloClient_Factory(Provider<TransportService> transportServiceProvider) {
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public ApolloClient get() {
    return new ApolloClient(transportServiceProvider.get());
  }

  public static Factory<ApolloClient> create(Provider<TransportService> transportServiceProvider) {
    return new ApolloClient_Factory(transportServiceProvider);
  }
}
