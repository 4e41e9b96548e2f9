/*
 * Keeps eight providers and, on every create(), resolves each in order and combines the values
 * with the caller's arguments into a new RoomInviteHandler. Both the stored providers and each
 * value they return are checked for null. checkNotNull names the argument's position, 1 to 10, in
 * the exception.
 */
package games.kapow.app.ui.handlers;

import android.content.Context;

import games.kapow.electra.ElectraEvents;
import games.kapow.electra.ElectraService;
import games.kapow.electra.models.RoomManager;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventUtils;
import games.kapow.pontus.PontusService;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Creates a RoomInviteHandler from eight injected dependencies plus the source and the callback
 * passed to create().
 */
public final class RoomInviteHandlerFactory {
  private final Provider<Context> contextProvider;

  private final Provider<String> gameSessionIdProvider;

  private final Provider<PontusService> pontusServiceProvider;

  private final Provider<ElectraService> electraServiceProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<ElectraEvents> electraEventsProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  public RoomInviteHandlerFactory(
      Provider<Context> contextProvider,
      Provider<String> gameSessionIdProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<ElectraService> electraServiceProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ElectraEvents> electraEventsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.gameSessionIdProvider = checkNotNull(gameSessionIdProvider, 2);
    this.pontusServiceProvider = checkNotNull(pontusServiceProvider, 3);
    this.electraServiceProvider = checkNotNull(electraServiceProvider, 4);
    this.roomManagerProvider = checkNotNull(roomManagerProvider, 5);
    this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 6);
    this.electraEventsProvider = checkNotNull(electraEventsProvider, 7);
    this.exceptionHandlerProvider = checkNotNull(exceptionHandlerProvider, 8);
  }

  /**
   * Function1<? super RoomManager, Unit> is Kotlin's type for a (RoomManager) -> Unit function, so
   * Kotlin callers can pass a lambda. The wildcard also accepts a function taking a supertype of
   * RoomManager.
   */
  public RoomInviteHandler create(
      EventConstants.Source source,
      Function1<? super RoomManager, Unit> onCreateOrAddPlayer) {
    // Arguments are evaluated left to right, so a null from one provider stops the call before
    // later providers are asked. For example, a null session id throws with index 2 after only the
    // context was fetched.
    return new RoomInviteHandler(
        checkNotNull(contextProvider.get(), 1),
        checkNotNull(gameSessionIdProvider.get(), 2),
        checkNotNull(pontusServiceProvider.get(), 3),
        checkNotNull(electraServiceProvider.get(), 4),
        checkNotNull(roomManagerProvider.get(), 5),
        checkNotNull(eventUtilsProvider.get(), 6),
        checkNotNull(electraEventsProvider.get(), 7),
        checkNotNull(exceptionHandlerProvider.get(), 8),
        checkNotNull(source, 9),
        checkNotNull(onCreateOrAddPlayer, 10));
  }

  /**
   * Indices 1 to 8 mean the same position whether the provider was null in the constructor or its
   * value was null in create(), and the stack frame tells which.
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
