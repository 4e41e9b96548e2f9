/*
 * Creates a MedusaProteusClient in two stages. The constructor receives the UAInfo and the entity
 * string from their providers; the members injector then fills the client's injected fields and
 * methods, and the same object is returned.
 */
package games.kapow.medusa;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.utils.UAInfo;

import javax.inject.Provider;

public final class MedusaProteusClient_Factory implements Factory<MedusaProteusClient> {
  private final MembersInjector<MedusaProteusClient> medusaProteusClientMembersInjector;

  private final Provider<UAInfo> uaInfoProvider;

  /**
   * The entity is an unqualified String here, so it is matched to the constructor's second
   * parameter purely by order.
   */
  private final Provider<String> entityProvider;

  public MedusaProteusClient_Factory(
      MembersInjector<MedusaProteusClient> medusaProteusClientMembersInjector,
      Provider<UAInfo> uaInfoProvider,
      Provider<String> entityProvider) {
    assert medusaProteusClientMembersInjector != null;
    this.medusaProteusClientMembersInjector = medusaProteusClientMembersInjector;
    assert uaInfoProvider != null;
    this.uaInfoProvider = uaInfoProvider;
    assert entityProvider != null;
    this.entityProvider = entityProvider;
  }

  @Override
  public MedusaProteusClient get() {
    // Fields set by the injector are still unset while the constructor runs, so code that runs
    // during construction must not read them.
    return MembersInjectors.injectMembers(
        medusaProteusClientMembersInjector,
        new MedusaProteusClient(uaInfoProvider.get(), entityProvider.get()));
  }

  public static Factory<MedusaProteusClient> create(
      MembersInjector<MedusaProteusClient> medusaProteusClientMembersInjector,
      Provider<UAInfo> uaInfoProvider,
      Provider<String> entityProvider) {
    return new MedusaProteusClient_Factory(
        medusaProteusClientMembersInjector, uaInfoProvider, entityProvider);
  }
}
