/*
 * Builds HeraclesProteusService instances for Dagger, taking a HeraclesProteusClient from the
 * provider on each get() call and wrapping it in a new service.
 */
package games.kapow.heracles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeraclesProteusService_Factory implements Factory<HeraclesProteusService> {
  private final Provider<HeraclesProteusClient> heraclesProteusClientProvider;

  public HeraclesProteusService_Factory(
      Provider<HeraclesProteusClient> heraclesProteusClientProvider) {
    // Active only with assertions enabled; otherwise a null provider shows up later in get().
    assert heraclesProteusClientProvider != null;
    this.heraclesProteusClientProvider = heraclesProteusClientProvider;
  }

  @Override
  public HeraclesProteusService get() {
    return new HeraclesProteusService(heraclesProteusClientProvider.get());
  }

  public static Factory<HeraclesProteusService> create(
      Provider<HeraclesProteusClient> heraclesProteusClientProvider) {
    return new HeraclesProteusService_Factory(heraclesProteusClientProvider);
  }
}
