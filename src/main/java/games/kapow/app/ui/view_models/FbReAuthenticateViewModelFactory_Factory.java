/*
 * Supplies an FbReAuthenticateViewModelFactory by forwarding its five providers unchanged, so no
 * ExceptionHandler, NetworkUtils, OnboardingService, TransportService or StreamService is obtained
 * when get runs. Each get call builds a new FbReAuthenticateViewModelFactory around the same
 * provider objects, and the static create only wraps the constructor.
 */
package games.kapow.app.ui.view_models;

import dagger.internal.Factory;

import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.door.TransportService;
import games.kapow.stream.StreamService;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class FbReAuthenticateViewModelFactory_Factory
    implements Factory<FbReAuthenticateViewModelFactory> {
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  public FbReAuthenticateViewModelFactory_Factory(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider) {
    // These asserts run only when assertions are enabled. In a normal run a null provider passes
    // here and is caught instead by the FbReAuthenticateViewModelFactory constructor, which throws
    // a NullPointerException when get builds it.
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert onboardingServiceProvider != null;
    this.onboardingServiceProvider = onboardingServiceProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public FbReAuthenticateViewModelFactory get() {
    // The order ExceptionHandler, NetworkUtils, OnboardingService, TransportService, StreamService
    // must match that constructor, because its null-check indexes 1 to 5 follow the same order.
    return new FbReAuthenticateViewModelFactory(
        exceptionHandlerProvider,
        networkUtilsProvider,
        onboardingServiceProvider,
        transportServiceProvider,
        streamServiceProvider);
  }

  public static Factory<FbReAuthenticateViewModelFactory> create(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider) {
    return new FbReAuthenticateViewModelFactory_Factory(
        exceptionHandlerProvider,
        networkUtilsProvider,
        onboardingServiceProvider,
        transportServiceProvider,
        streamServiceProvider);
  }
}
