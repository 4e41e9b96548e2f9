/*
 * Keeps four providers, each null-checked when stored, and resolves all of them again on every
 * create(). Each handler therefore receives whatever the providers yield at that call.
 */
package games.kapow.app.ui.handlers;

import android.content.Context;

import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventUtils;
import games.kapow.pontus.PontusService;

import javax.inject.Provider;

/**
 * Creates an AppInviteHandler from four injected dependencies and the source passed to create().
 */
public final class AppInviteHandlerFactory {
  private final Provider<Context> contextProvider;

  private final Provider<PontusService> pontusServiceProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  public AppInviteHandlerFactory(
      Provider<Context> contextProvider,
      Provider<PontusService> pontusServiceProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.pontusServiceProvider = checkNotNull(pontusServiceProvider, 2);
    this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 3);
    this.exceptionHandlerProvider = checkNotNull(exceptionHandlerProvider, 4);
  }

  /**
   * Arguments are evaluated left to right, so create(null) resolves all four providers first and
   * then throws a NullPointerException ending in Argument index: 5.
   */
  public AppInviteHandler create(EventConstants.Source source) {
    return new AppInviteHandler(
        checkNotNull(contextProvider.get(), 1),
        checkNotNull(pontusServiceProvider.get(), 2),
        checkNotNull(eventUtilsProvider.get(), 3),
        checkNotNull(exceptionHandlerProvider.get(), 4),
        checkNotNull(source, 5));
  }

  /**
   * The index only labels the message. Indices 1 to 4 are used both for a null provider in the
   * constructor and for a null value it returns in create(), so the stack trace shows which one
   * failed.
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
