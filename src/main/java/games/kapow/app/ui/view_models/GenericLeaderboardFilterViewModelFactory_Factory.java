/*
 * Supplies GenericLeaderboardFilterViewModelFactory to a Dagger graph by keeping the nine
 * dependency providers and handing the providers themselves, not their values, to a new factory on
 * each get(). Nothing is cached, so every get() yields a distinct factory object. The services are
 * resolved only later, when that factory's create runs. The static create is a shorthand for the
 * constructor with the same parameter order, which must match the factory constructor because
 * arguments are passed positionally.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.kratos.KratosEvents;
import games.kapow.kratos.KratosService;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.zeus.ZeusService;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph can use it wherever a Provider of the leaderboard
 * filter factory is expected.
 */
public final class GenericLeaderboardFilterViewModelFactory_Factory implements Factory<GenericLeaderboardFilterViewModelFactory> {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<KratosService> kratosServiceProvider;

  private final Provider<StandingLoaderViewModelFactory> standingLoaderViewModelFactoryProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<StandingViewModelFactory> standingViewModelFactoryProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<KratosEvents> kratosEventsProvider;

  public GenericLeaderboardFilterViewModelFactory_Factory(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<Context> contextProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<StandingLoaderViewModelFactory> standingLoaderViewModelFactoryProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StandingViewModelFactory> standingViewModelFactoryProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored as is, and get() then fails inside the factory's constructor with its indexed
    // NullPointerException.
    assert themeViewModelProvider != null;
    this.themeViewModelProvider = themeViewModelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert kratosServiceProvider != null;
    this.kratosServiceProvider = kratosServiceProvider;
    assert standingLoaderViewModelFactoryProvider != null;
    this.standingLoaderViewModelFactoryProvider = standingLoaderViewModelFactoryProvider;
    assert zeusServiceProvider != null;
    this.zeusServiceProvider = zeusServiceProvider;
    assert standingViewModelFactoryProvider != null;
    this.standingViewModelFactoryProvider = standingViewModelFactoryProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    assert networkUtilsProvider != null;
    this.networkUtilsProvider = networkUtilsProvider;
    assert kratosEventsProvider != null;
    this.kratosEventsProvider = kratosEventsProvider;
  }

  /**
   * Each provider has a distinct type, so passing them in the wrong order would not compile.
   */
  @Override
  public GenericLeaderboardFilterViewModelFactory get() {
    return new GenericLeaderboardFilterViewModelFactory(themeViewModelProvider, contextProvider, kratosServiceProvider, standingLoaderViewModelFactoryProvider, zeusServiceProvider, standingViewModelFactoryProvider, exceptionHandlerProvider, networkUtilsProvider, kratosEventsProvider);
  }

  public static Factory<GenericLeaderboardFilterViewModelFactory> create(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<Context> contextProvider,
      Provider<KratosService> kratosServiceProvider,
      Provider<StandingLoaderViewModelFactory> standingLoaderViewModelFactoryProvider,
      Provider<ZeusService> zeusServiceProvider,
      Provider<StandingViewModelFactory> standingViewModelFactoryProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    // Does the same as calling the constructor, but returns the Factory interface type so callers
    // do not depend on this concrete class.
    return new GenericLeaderboardFilterViewModelFactory_Factory(themeViewModelProvider, contextProvider, kratosServiceProvider, standingLoaderViewModelFactoryProvider, zeusServiceProvider, standingViewModelFactoryProvider, exceptionHandlerProvider, networkUtilsProvider, kratosEventsProvider);
  }
}
