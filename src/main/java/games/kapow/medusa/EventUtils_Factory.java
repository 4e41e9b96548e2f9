/*
 * Builds EventUtils from a KVStoreManager, a MedusaService and two String identifiers, querying
 * all four providers on each get(). If the KVStoreManager provider constructs a new manager, that
 * manager runs its store version check first.
 */
package games.kapow.medusa;

import dagger.internal.Factory;

import games.kapow.kvstore.KVStoreManager;

import javax.inject.Provider;

public final class EventUtils_Factory implements Factory<EventUtils> {
  private final Provider<KVStoreManager> kvStoreManagerProvider;

  private final Provider<MedusaService> medusaServiceProvider;

  /**
   * The guid and session id providers share the type Provider<String>. Swapping them in create or
   * the constructor still compiles but passes each value into the other's slot.
   */
  private final Provider<String> guidProvider;

  private final Provider<String> sessionIdProvider;

  public EventUtils_Factory(
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<String> guidProvider,
      Provider<String> sessionIdProvider) {
    assert kvStoreManagerProvider != null;
    this.kvStoreManagerProvider = kvStoreManagerProvider;
    assert medusaServiceProvider != null;
    this.medusaServiceProvider = medusaServiceProvider;
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public EventUtils get() {
    return new EventUtils(
        kvStoreManagerProvider.get(),
        medusaServiceProvider.get(),
        guidProvider.get(),
        sessionIdProvider.get());
  }

  public static Factory<EventUtils> create(
      Provider<KVStoreManager> kvStoreManagerProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<String> guidProvider,
      Provider<String> sessionIdProvider) {
    return new EventUtils_Factory(
        kvStoreManagerProvider, medusaServiceProvider, guidProvider, sessionIdProvider);
  }
}
