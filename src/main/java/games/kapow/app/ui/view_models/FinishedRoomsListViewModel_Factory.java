/*
 * Builds a FinishedRoomsListViewModel on demand from three injected providers. The providers are
 * stored at construction and resolved only inside get(), so each get() call constructs a new view
 * model with whatever Context, Jid and GameInitHandler the providers return at that moment.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.olympus_commons.businessObjects.Jid;

import javax.inject.Provider;

public final class FinishedRoomsListViewModel_Factory implements Factory<FinishedRoomsListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Jid> jidProvider;

  private final Provider<GameInitHandler> gameInitHandlerProvider;

  public FinishedRoomsListViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<Jid> jidProvider,
      Provider<GameInitHandler> gameInitHandlerProvider) {
    // The assert runs only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails with a NullPointerException at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert jidProvider != null;
    this.jidProvider = jidProvider;
    assert gameInitHandlerProvider != null;
    this.gameInitHandlerProvider = gameInitHandlerProvider;
  }

  @Override
  public FinishedRoomsListViewModel get() {
    return new FinishedRoomsListViewModel(
        contextProvider.get(), jidProvider.get(), gameInitHandlerProvider.get());
  }

  public static Factory<FinishedRoomsListViewModel> create(
      Provider<Context> contextProvider,
      Provider<Jid> jidProvider,
      Provider<GameInitHandler> gameInitHandlerProvider) {
    return new FinishedRoomsListViewModel_Factory(
        contextProvider, jidProvider, gameInitHandlerProvider);
  }
}
