/*
 * Builds a GamesListViewModel from nine providers and a members injector. Each get() resolves the
 * nine providers in parameter order, constructs the view model with the results, then runs the
 * members injector on it before returning it, so injected fields are set before any caller sees
 * the object. The providers are stored once in the constructor and shared by every view model this
 * factory builds.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import games.kapow.app.services.OnboardingService;
import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.electra.ElectraService;
import games.kapow.heracles.HeraclesService;
import games.kapow.stream.StreamService;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

public final class GamesListViewModel_Factory implements Factory<GamesListViewModel> {
  /**
   * Applies the injection the constructor does not perform. Every instance built by get() goes
   * through it exactly once.
   */
  private final MembersInjector<GamesListViewModel> gamesListViewModelMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<OnboardingService> onboardingServiceProvider;

  private final Provider<HeraclesService> heraclesServiceProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  /**
   * The parameter order here does not set the resolution order. That is fixed by the argument
   * order inside get().
   */
  public GamesListViewModel_Factory(
      MembersInjector<GamesListViewModel> gamesListViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    // Each assert is active only with assertions enabled. Otherwise a null argument is stored, and
    // the NullPointerException is raised later, when get() first calls it.
    assert gamesListViewModelMembersInjector != null;
    this.gamesListViewModelMembersInjector = gamesListViewModelMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    assert onboardingServiceProvider != null;
    this.onboardingServiceProvider = onboardingServiceProvider;
    assert heraclesServiceProvider != null;
    this.heraclesServiceProvider = heraclesServiceProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert streamServiceProvider != null;
    this.streamServiceProvider = streamServiceProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public GamesListViewModel get() {
    // Nothing is cached, so two get() calls produce two distinct view models. Whether they share a
    // Context, services or utilities depends only on how each provider is scoped. If a provider
    // throws, the earlier providers have already been resolved, but no view model is built and the
    // injector never runs.
    return MembersInjectors.injectMembers(
        gamesListViewModelMembersInjector,
        new GamesListViewModel(
            contextProvider.get(),
            gameInitHandlerProvider.get(),
            exceptionHandlerProvider.get(),
            onboardingServiceProvider.get(),
            heraclesServiceProvider.get(),
            electraServiceProvider.get(),
            zeusServiceProvider.get(),
            streamServiceProvider.get(),
            networkUtilsProvider.get()));
  }

  /**
   * A static route to the same constructor that returns the object as a Factory. It adds no checks
   * of its own.
   */
  public static Factory<GamesListViewModel> create(
      MembersInjector<GamesListViewModel> gamesListViewModelMembersInjector,
      Provider<Context> contextProvider,
      Provider<GameInitHandler> gameInitHandlerProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<OnboardingService> onboardingServiceProvider,
      Provider<HeraclesService> heraclesServiceProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new GamesListViewModel_Factory(
        gamesListViewModelMembersInjector,
        contextProvider,
        gameInitHandlerProvider,
        exceptionHandlerProvider,
        onboardingServiceProvider,
        heraclesServiceProvider,
        electraServiceProvider,
        zeusServiceProvider,
        streamServiceProvider,
        networkUtilsProvider);
  }
}
