/*
 * Builds a new event utils object on each get() from a Context and a session id string, both taken
 * from their providers at that moment.
 */
package games.kapow.medusa;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerEventUtils_Factory implements Factory<AppsFlyerEventUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<String> sessionIdProvider;

  /**
   * The session id is bound as a plain String, so only its parameter position links it to the
   * right value.
   */
  public AppsFlyerEventUtils_Factory(
      Provider<Context> contextProvider, Provider<String> sessionIdProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionIdProvider != null;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public AppsFlyerEventUtils get() {
    return new AppsFlyerEventUtils(contextProvider.get(), sessionIdProvider.get());
  }

  public static Factory<AppsFlyerEventUtils> create(
      Provider<Context> contextProvider, Provider<String> sessionIdProvider) {
    return new AppsFlyerEventUtils_Factory(contextProvider, sessionIdProvider);
  }
}
