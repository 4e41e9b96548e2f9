/*
 * Lets Dagger build a KratosClient from an OlympusRequestService provider, reading the provider
 * afresh on every get().
 */
package games.kapow.kratos;

import dagger.internal.Factory;

import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class KratosClient_Factory implements Factory<KratosClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public KratosClient_Factory(Provider<OlympusRequestService> olympusRequestServiceProvider) {
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public KratosClient get() {
    // Whether each KratosClient gets its own OlympusRequestService depends on that provider's
    // scope.
    return new KratosClient(olympusRequestServiceProvider.get());
  }

  public static Factory<KratosClient> create(
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    return new KratosClient_Factory(olympusRequestServiceProvider);
  }
}
