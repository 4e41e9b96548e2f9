/*
 * Produces a new MedusaClient on each get() call, passing it the OlympusRequestService that its
 * single provider returns at that moment.
 */
package games.kapow.medusa;

import dagger.internal.Factory;

import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class MedusaClient_Factory implements Factory<MedusaClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public MedusaClient_Factory(
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    // This is a Java assert, so the null check is skipped unless assertions are enabled.
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public MedusaClient get() {
    return new MedusaClient(olympusRequestServiceProvider.get());
  }

  public static Factory<MedusaClient> create(
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    return new MedusaClient_Factory(olympusRequestServiceProvider);
  }
}
