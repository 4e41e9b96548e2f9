package games.kapow.app.ui.handlers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new FbLoginHandlerFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class FbLoginHandlerFactory_Factory implements Factory<FbLoginHandlerFactory> {
  private final Provider<Context> contextProvider;

  public FbLoginHandlerFactory_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FbLoginHandlerFactory get() {
    return new FbLoginHandlerFactory(contextProvider);
  }

  public static Factory<FbLoginHandlerFactory> create(Provider<Context> contextProvider) {
    return new FbLoginHandlerFactory_Factory(contextProvider);
  }
}
