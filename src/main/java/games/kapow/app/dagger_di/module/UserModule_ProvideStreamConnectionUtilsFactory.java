/*
 * Builds a StreamConnectionUtils by pulling an AppForegroundMonitor, StreamService,
 * TransportService, NetworkUtils and OnboardingService from their providers. It passes them to
 * UserModule.provideStreamConnectionUtils, which wraps the OnboardingService in a logout Runnable.
 * Construction only stores the module and the five providers. The work happens in get on every
 * call, and this class keeps no result.
 */
package games.kapow.app.dagger_di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import games.kapow.app.services.OnboardingService;
import games.kapow.door.TransportService;
import games.kapow.stream.StreamConnectionUtils;
import games.kapow.stream.StreamService;
import games.kapow.utils.AppForegroundMonitor;
import games.kapow.utils.network.NetworkUtils;

import javax.inject.Provider;

public final class UserModule_ProvideStreamConnectionUtilsFactory
    implements Factory<StreamConnectionUtils> {
  private final UserModule module;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<OnboardingService> onboardingServiceProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled. With them off, a null
   * provider is stored and surfaces as a NullPointerException on the first get.
   */
  public UserModule_ProvideStreamConnectionUtilsFactory(
      UserModule module,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnboardingService> onboardingServiceProvider) {
    assert module != null;
    this.module = module;
    assert appForegroundMonitorProvider != null;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert transportServiceProvider != null;
    this.transportServiceProvider = transportServiceProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert onboardingServiceProvider != null;
    this.onboardingServiceProvider = onboardingServiceProvider;
  }

  @Override
  public StreamConnectionUtils get() {
    // The providers are queried left to right, in parameter order, before the module method runs.
    // If onboardingServiceProvider yields null, the module method throws while creating its logout
    // reference. A null StreamConnectionUtils result is rejected by checkNotNull with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideStreamConnectionUtils(
            appForegroundMonitorProvider.get(),
            streamServiceProvider.get(),
            transportServiceProvider.get(),
            networkUtilsProvider.get(),
            onboardingServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StreamConnectionUtils> create(
      UserModule module,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnboardingService> onboardingServiceProvider) {
    return new UserModule_ProvideStreamConnectionUtilsFactory(
        module,
        appForegroundMonitorProvider,
        streamServiceProvider,
        transportServiceProvider,
        networkUtilsProvider,
        onboardingServiceProvider);
  }
}
