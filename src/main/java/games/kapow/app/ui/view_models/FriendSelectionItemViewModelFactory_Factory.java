/*
 * Supplies FriendSelectionItemViewModelFactory instances to the injector from a single Context
 * provider.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendSelectionItemViewModelFactory_Factory
    implements Factory<FriendSelectionItemViewModelFactory> {
  private final Provider<Context> contextProvider;

  public FriendSelectionItemViewModelFactory_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FriendSelectionItemViewModelFactory get() {
    // The provider itself is handed over unresolved, so no Context is fetched here, and each get()
    // call builds a new factory object.
    return new FriendSelectionItemViewModelFactory(contextProvider);
  }

  public static Factory<FriendSelectionItemViewModelFactory> create(
      Provider<Context> contextProvider) {
    return new FriendSelectionItemViewModelFactory_Factory(contextProvider);
  }
}
