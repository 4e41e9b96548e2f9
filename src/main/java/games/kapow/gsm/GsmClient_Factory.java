/*
 * Builds GsmClient instances for Dagger: the OlympusRequestService provider is held from
 * construction and queried once per get(), with the result handed to a newly constructed client.
 */
package games.kapow.gsm;

import dagger.internal.Factory;

import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class GsmClient_Factory implements Factory<GsmClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public GsmClient_Factory(Provider<OlympusRequestService> olympusRequestServiceProvider) {
    // This null check is active only with assertions enabled.
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public GsmClient get() {
    return new GsmClient(olympusRequestServiceProvider.get());
  }

  public static Factory<GsmClient> create(
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    return new GsmClient_Factory(olympusRequestServiceProvider);
  }
}
