/*
 * Creates a BubbleViewModel from a Context taken from the held provider on every get call. The
 * constructor stores the provider after a null check that runs only under assertions.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BubbleViewModel_Factory implements Factory<BubbleViewModel> {
  private final Provider<Context> contextProvider;

  public BubbleViewModel_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BubbleViewModel get() {
    return new BubbleViewModel(contextProvider.get());
  }

  public static Factory<BubbleViewModel> create(Provider<Context> contextProvider) {
    return new BubbleViewModel_Factory(contextProvider);
  }
}
