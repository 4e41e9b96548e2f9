/*
 * Supplies ScoreSharingHandlerFactory instances through the dagger Factory interface. It holds the
 * same six providers the factory needs and hands them over without resolving them, so no
 * dependency is fetched until the resulting factory's create method runs. Each get call returns a
 * new ScoreSharingHandlerFactory. The static create method wraps the constructor and returns only
 * the Factory interface type.
 */
package games.kapow.app.ui.handlers;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.EventUtils;
import games.kapow.pontus.PontusService;

import javax.inject.Provider;

public final class ScoreSharingHandlerFactory_Factory implements Factory<ScoreSharingHandlerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<PontusService> pontusServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<String> gameSessionIdProvider;

  public ScoreSharingHandlerFactory_Factory(
      Provider<Context> contextProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<String> gameSessionIdProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored as
    // is and is rejected by the ScoreSharingHandlerFactory constructor on get, with indexes 1 to 6
    // following the order used here.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pontusServiceProvider != null;
    this.pontusServiceProvider = pontusServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
  }

  /**
   * The providers themselves are passed rather than their values, so values are fetched per
   * handler inside ScoreSharingHandlerFactory.create and not once when this factory is built.
   */
  @Override
  public ScoreSharingHandlerFactory get() {
    return new ScoreSharingHandlerFactory(
        contextProvider,
        pontusServiceProvider,
        roomManagerProvider,
        exceptionHandlerProvider,
        eventUtilsProvider,
        gameSessionIdProvider);
  }

  /**
   * Callers receive only the Factory interface, so they depend on get and not on this concrete
   * class.
   */
  public static Factory<ScoreSharingHandlerFactory> create(
      Provider<Context> contextProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<String> gameSessionIdProvider) {
    return new ScoreSharingHandlerFactory_Factory(
        contextProvider,
        pontusServiceProvider,
        roomManagerProvider,
        exceptionHandlerProvider,
        eventUtilsProvider,
        gameSessionIdProvider);
  }
}
