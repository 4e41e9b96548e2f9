/*
 * Builds a GameLoadProgressViewModel from one Context provider. Each get() resolves the provider
 * and constructs a new view model with the result.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameLoadProgressViewModel_Factory implements Factory<GameLoadProgressViewModel> {
  private final Provider<Context> contextProvider;

  public GameLoadProgressViewModel_Factory(Provider<Context> contextProvider) {
    // With assertions disabled, a null provider passes this line and fails only when get()
    // dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GameLoadProgressViewModel get() {
    return new GameLoadProgressViewModel(contextProvider.get());
  }

  public static Factory<GameLoadProgressViewModel> create(Provider<Context> contextProvider) {
    return new GameLoadProgressViewModel_Factory(contextProvider);
  }
}
