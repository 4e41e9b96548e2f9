/*
 * Builds FbReAuthenticateViewModel instances from a caller-supplied FbLoginHandler plus five
 * dependencies, each fetched from its provider on every create call: an ExceptionHandler,
 * NetworkUtils, an OnboardingService, a TransportService and a StreamService. Null checks happen
 * at both stages through checkNotNull. The constructor checks the providers once, and create
 * checks the handler and every value the providers return.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.app.ui.handlers.FbLoginHandler;
import games.kapow.door.TransportService;
import games.kapow.stream.StreamService;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class FbReAuthenticateViewModelFactory {
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  public FbReAuthenticateViewModelFactory(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider) {
    this.exceptionHandlerProvider = checkNotNull(exceptionHandlerProvider, 1);
    this.networkUtilsProvider = checkNotNull(networkUtilsProvider, 2);
    this.onboardingServiceProvider = checkNotNull(onboardingServiceProvider, 3);
    this.transportServiceProvider = checkNotNull(transportServiceProvider, 4);
    this.streamServiceProvider = checkNotNull(streamServiceProvider, 5);
  }

  /**
   * Provider values are indexed 2 to 6 after the handler at 1. A StreamService provider that
   * returns null reports index 6, while a null StreamService provider passed to the constructor
   * reports index 5.
   */
  public FbReAuthenticateViewModel create(FbLoginHandler fbLoginHandler) {
    return new FbReAuthenticateViewModel(
        checkNotNull(fbLoginHandler, 1),
        checkNotNull(exceptionHandlerProvider.get(), 2),
        checkNotNull(networkUtilsProvider.get(), 3),
        checkNotNull(onboardingServiceProvider.get(), 4),
        checkNotNull(transportServiceProvider.get(), 5),
        checkNotNull(streamServiceProvider.get(), 6));
  }

  /**
   * Returns the reference unchanged so checks can wrap arguments inline. The message gives the
   * 1-based argument index, which shows which value was null.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
