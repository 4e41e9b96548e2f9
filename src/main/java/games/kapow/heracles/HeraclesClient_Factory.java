/*
 * Builds HeraclesClient instances for Dagger from a String guid provider and an
 * OlympusRequestService provider; get() queries both and passes them to the package-private
 * HeraclesClient constructor, which is reachable because the factory shares its package.
 */
package games.kapow.heracles;

import dagger.internal.Factory;

import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class HeraclesClient_Factory implements Factory<HeraclesClient> {
  private final Provider<String> guidProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public HeraclesClient_Factory(
      Provider<String> guidProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails at get().
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert olympusRequestServiceProvider != null;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public HeraclesClient get() {
    return new HeraclesClient(guidProvider.get(), olympusRequestServiceProvider.get());
  }

  public static Factory<HeraclesClient> create(
      Provider<String> guidProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    return new HeraclesClient_Factory(guidProvider, olympusRequestServiceProvider);
  }
}
