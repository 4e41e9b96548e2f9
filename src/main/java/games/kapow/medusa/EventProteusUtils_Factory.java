/*
 * Creates EventProteusUtils from a MedusaProteusService and a session id string. Both providers
 * are queried afresh on every get(), so the returned object gets whatever instances those
 * providers yield at that time.
 */
package games.kapow.medusa;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventProteusUtils_Factory implements Factory<EventProteusUtils> {
  private final Provider<MedusaProteusService> medusaProteusServiceProvider;

  private final Provider<String> sessionIdProvider;

  public EventProteusUtils_Factory(
      Provider<MedusaProteusService> medusaProteusServiceProvider,
      Provider<String> sessionIdProvider) {
    // These asserts take effect only when assertions are enabled at runtime.
    assert medusaProteusServiceProvider != null;
    this.medusaProteusServiceProvider = medusaProteusServiceProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public EventProteusUtils get() {
    return new EventProteusUtils(medusaProteusServiceProvider.get(), sessionIdProvider.get());
  }

  public static Factory<EventProteusUtils> create(
      Provider<MedusaProteusService> medusaProteusServiceProvider,
      Provider<String> sessionIdProvider) {
    return new EventProteusUtils_Factory(medusaProteusServiceProvider, sessionIdProvider);
  }
}
