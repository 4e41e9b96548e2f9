/*
 * Wraps four providers as a Dagger Factory: create() or the constructor builds it once, and each
 * get() builds a separate AppInviteHandlerFactory around the same four providers. That factory
 * null-checks the providers again with its own checkNotNull. A null that passes the asserts here
 * therefore fails on get() with an argument index.
 */
package games.kapow.app.ui.handlers;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.medusa.EventUtils;
import games.kapow.pontus.PontusService;

import javax.inject.Provider;

/**
 * Returns a new AppInviteHandlerFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class AppInviteHandlerFactory_Factory implements Factory<AppInviteHandlerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<PontusService> pontusServiceProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  public AppInviteHandlerFactory_Factory(
      Provider<Context> contextProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    // These asserts check only when the JVM runs with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pontusServiceProvider != null;
    this.pontusServiceProvider = pontusServiceProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  @Override
  public AppInviteHandlerFactory get() {
    // Argument order must match the AppInviteHandlerFactory constructor: context, Pontus service,
    // event utils, exception handler, checked there as indices 1 to 4.
    return new AppInviteHandlerFactory(
        contextProvider,
        pontusServiceProvider,
        eventUtilsProvider,
        exceptionHandlerProvider);
  }

  public static Factory<AppInviteHandlerFactory> create(
      Provider<Context> contextProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    return new AppInviteHandlerFactory_Factory(
        contextProvider,
        pontusServiceProvider,
        eventUtilsProvider,
        exceptionHandlerProvider);
  }
}
