/*
 * Adapts a Context provider into a Dagger Factory for ExceptionHandler.
 */
package games.kapow.app.ui.handlers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new ExceptionHandler on each get().
 */
public final class ExceptionHandler_Factory implements Factory<ExceptionHandler> {
  private final Provider<Context> contextProvider;

  public ExceptionHandler_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExceptionHandler get() {
    // The Context is fetched from the provider on each call and passed without a check, so a null
    // from the provider reaches the ExceptionHandler constructor.
    return new ExceptionHandler(contextProvider.get());
  }

  public static Factory<ExceptionHandler> create(Provider<Context> contextProvider) {
    return new ExceptionHandler_Factory(contextProvider);
  }
}
