/*
 * Adapts eight providers into a Dagger Factory: create() or the constructor builds it once, and
 * each get() builds a separate RoomInviteHandlerFactory sharing the same eight providers. Nothing
 * is resolved here. The built factory null-checks the providers again and resolves them only when
 * its own create() receives a source and callback, which this class cannot supply.
 */
package games.kapow.app.ui.handlers;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.electra.ElectraEvents;
import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.EventUtils;
import games.kapow.pontus.PontusService;

import javax.inject.Provider;

/**
 * Returns a new RoomInviteHandlerFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class RoomInviteHandlerFactory_Factory implements Factory<RoomInviteHandlerFactory> {
  /**
   * Held as given and handed on unchanged at each get().
   */
  private final Provider<Context> contextProvider;

  /**
   * Its String is fetched per RoomInviteHandler, not per factory, since only the provider is
   * passed on.
   */
  private final Provider<String> gameSessionIdProvider;

  private final Provider<PontusService> pontusServiceProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<ElectraEvents> electraEventsProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  public RoomInviteHandlerFactory_Factory(
      Provider<Context> contextProvider,
      Provider<String> gameSessionIdProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ElectraEvents> electraEventsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    // Asserts check only when assertions are enabled. A null provider that gets past them is
    // caught by the built factory's constructor, which throws naming its index.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gameSessionIdProvider != null;
    this.gameSessionIdProvider = gameSessionIdProvider;
    assert pontusServiceProvider != null;
    this.pontusServiceProvider = pontusServiceProvider;
    assert electraServiceProvider != null;
    this.electraServiceProvider = electraServiceProvider;
    assert roomManagerProvider != null;
    this.roomManagerProvider = roomManagerProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert electraEventsProvider != null;
    this.electraEventsProvider = electraEventsProvider;
    assert exceptionHandlerProvider != null;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  @Override
  public RoomInviteHandlerFactory get() {
    // All eight types differ, so any swap fails to compile, and the order also sets the indices 1
    // to 8 in the built factory's null messages.
    return new RoomInviteHandlerFactory(
        contextProvider,
        gameSessionIdProvider,
        pontusServiceProvider,
        electraServiceProvider,
        roomManagerProvider,
        eventUtilsProvider,
        electraEventsProvider,
        exceptionHandlerProvider);
  }

  /**
   * Static way in that returns the Factory interface, equivalent to calling the constructor.
   */
  public static Factory<RoomInviteHandlerFactory> create(
      Provider<Context> contextProvider,
      Provider<String> gameSessionIdProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ElectraEvents> electraEventsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    return new RoomInviteHandlerFactory_Factory(
        contextProvider,
        gameSessionIdProvider,
        pontusServiceProvider,
        electraServiceProvider,
        roomManagerProvider,
        eventUtilsProvider,
        electraEventsProvider,
        exceptionHandlerProvider);
  }
}
