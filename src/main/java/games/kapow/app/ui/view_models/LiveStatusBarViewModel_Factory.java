/*
 * Provides a new LiveStatusBarViewModel on every get(), built from whatever Context the provider
 * returns at that moment.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveStatusBarViewModel_Factory implements Factory<LiveStatusBarViewModel> {
  private final Provider<Context> contextProvider;

  public LiveStatusBarViewModel_Factory(Provider<Context> contextProvider) {
    // This assert is enforced only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveStatusBarViewModel get() {
    // Unlike the factories that use checkNotNull, this passes a null Context straight to the view
    // model.
    return new LiveStatusBarViewModel(contextProvider.get());
  }

  public static Factory<LiveStatusBarViewModel> create(Provider<Context> contextProvider) {
    return new LiveStatusBarViewModel_Factory(contextProvider);
  }
}
