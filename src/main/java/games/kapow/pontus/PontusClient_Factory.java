/*
 * Dagger factory that builds a new PontusClient on each get(), passing it whatever request service
 * its provider returns at that moment.
 */
package games.kapow.pontus;

import dagger.internal.Factory;

import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class PontusClient_Factory implements  Factory<PontusClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public PontusClient_Factory(Provider<OlympusRequestService> olympusRequestServiceProvider) {  
    // The assert only runs when assertions are enabled, so a null provider may otherwise pass here
    // and fail later in get().
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public PontusClient get() {  
    return new PontusClient(olympusRequestServiceProvider.get());
  }

  public static Factory<PontusClient> create(Provider<OlympusRequestService> olympusRequestServiceProvider) {  
    return new PontusClient_Factory(olympusRequestServiceProvider);
  }
}
