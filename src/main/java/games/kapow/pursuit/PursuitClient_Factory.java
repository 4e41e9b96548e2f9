/*
 * Dagger factory that builds a new PursuitClient on each get() from a String provider and a
 * request-service provider.
 */
package games.kapow.pursuit;

import dagger.internal.Factory;

import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class PursuitClient_Factory implements  Factory<PursuitClient> {
  private final Provider<String> stringProvider;
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public PursuitClient_Factory(Provider<String> stringProvider, Provider<OlympusRequestService> olympusRequestServiceProvider) {  
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public PursuitClient get() {  
    // The argument order must match the PursuitClient constructor: the string comes first, then
    // the request service.
    return new PursuitClient(stringProvider.get(), olympusRequestServiceProvider.get());
  }

  public static Factory<PursuitClient> create(Provider<String> stringProvider, Provider<OlympusRequestService> olympusRequestServiceProvider) {  
    return new PursuitClient_Factory(stringProvider, olympusRequestServiceProvider);
  }
}
