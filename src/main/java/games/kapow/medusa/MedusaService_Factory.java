/*
 * Builds a MedusaService from seven providers: a Context, a MedusaClient, a StreamService, a
 * NetworkUtils and three String values for guid, session id and entity. Each get() queries every
 * provider in that order and passes the results straight to the constructor, caching no instance.
 */
package games.kapow.medusa;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.stream.StreamService;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class MedusaService_Factory implements Factory<MedusaService> {
  private final Provider<Context> contextProvider;

  private final Provider<MedusaClient> medusaClientProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  /**
   * Three providers share the type Provider<String>, so the guid, session id and entity are told
   * apart only by position. Swapping two of them in create or the constructor still compiles but
   * feeds each value into the wrong parameter.
   */
  private final Provider<String> guidProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<String> entityProvider;

  public MedusaService_Factory(
      Provider<Context> contextProvider,
      Provider<MedusaClient> medusaClientProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<String> guidProvider,
      Provider<String> sessionIdProvider,
      Provider<String> entityProvider) {
    // The asserts run only when assertions are enabled; without them a null provider is stored and
    // fails with a NullPointerException when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert medusaClientProvider != null;
    this.medusaClientProvider = medusaClientProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
    assert entityProvider != null;
    this.entityProvider = entityProvider;
  }

  @Override
  public MedusaService get() {
    return new MedusaService(
        contextProvider.get(),
        medusaClientProvider.get(),
        streamServiceProvider.get(),
        networkUtilsProvider.get(),
        guidProvider.get(),
        sessionIdProvider.get(),
        entityProvider.get());
  }

  public static Factory<MedusaService> create(
      Provider<Context> contextProvider,
      Provider<MedusaClient> medusaClientProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<String> guidProvider,
      Provider<String> sessionIdProvider,
      Provider<String> entityProvider) {
    return new MedusaService_Factory(
        contextProvider,
        medusaClientProvider,
        streamServiceProvider,
        networkUtilsProvider,
        guidProvider,
        sessionIdProvider,
        entityProvider);
  }
}
