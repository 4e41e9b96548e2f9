/*
 * Dagger factory that builds a new AuthDoorClient on every get call. It pulls the
 * OlympusRequestService from its provider at that moment rather than when the factory is
 * constructed.
 */
package games.kapow.auth;

import dagger.internal.Factory;

import games.kapow.stream.OlympusRequestService;

import javax.inject.Provider;

public final class AuthDoorClient_Factory implements Factory<AuthDoorClient> {
  private final Provider<OlympusRequestService> requestServiceProvider;

  public AuthDoorClient_Factory(Provider<OlympusRequestService> requestServiceProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider throws on the
    // first get.
    assert requestServiceProvider != null;
    this.requestServiceProvider = requestServiceProvider;
  }

  @Override
  public AuthDoorClient get() {
    return new AuthDoorClient(requestServiceProvider.get());
  }

  public static Factory<AuthDoorClient> create(
      Provider<OlympusRequestService> requestServiceProvider) {
    return new AuthDoorClient_Factory(requestServiceProvider);
  }
}
