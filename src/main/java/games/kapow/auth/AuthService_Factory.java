/*
 * Dagger binding for AuthService. Unlike the view model factory bindings, it resolves its
 * providers at once, so every get() builds the service from freshly fetched values. The guid is
 * injected as a plain String with no qualifier on it, so whichever String binding the component
 * matches becomes the service's guid.
 */
package games.kapow.auth;

import dagger.internal.Factory;

import games.kapow.kuber.KuberService;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Returns a new AuthService on each get(), with every dependency fetched from its provider.
 */
public final class AuthService_Factory implements Factory<AuthService> {
  /**
   * This is a bare String provider. The component's matching String binding decides the value.
   */
  private final Provider<String> guidProvider;

  private final Provider<AuthDoorClient> authDoorClientProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<KuberService> kuberServiceProvider;

  public AuthService_Factory(
      Provider<String> guidProvider,
      Provider<AuthDoorClient> authDoorClientProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<KuberService> kuberServiceProvider) {
    assert guidProvider != null;
    this.guidProvider = guidProvider;
    assert authDoorClientProvider != null;
    this.authDoorClientProvider = authDoorClientProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert kuberServiceProvider != null;
    this.kuberServiceProvider = kuberServiceProvider;
  }

  @Override
  public AuthService get() {
    // The providers are called in parameter order, guid first. If one of them throws, the later
    // ones are never called and no AuthService is built.
    return new AuthService(
        guidProvider.get(),
        authDoorClientProvider.get(),
        zeusServiceProvider.get(),
        kuberServiceProvider.get());
  }

  public static Factory<AuthService> create(
      Provider<String> guidProvider,
      Provider<AuthDoorClient> authDoorClientProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<KuberService> kuberServiceProvider) {
    return new AuthService_Factory(
        guidProvider,
        authDoorClientProvider,
        zeusServiceProvider,
        kuberServiceProvider);
  }
}
