/*
 * Dagger binding that supplies YourFriendItemViewModelFactory. The constructor and the static
 * create() only store the three providers. get() wraps them in a new factory whose constructor
 * throws a NullPointerException for any null provider before anything is fetched.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;

import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

/**
 * Returns a new YourFriendItemViewModelFactory on each get(). The providers are handed over
 * unresolved; it resolves them on each create().
 */
public final class YourFriendItemViewModelFactory_Factory
    implements Factory<YourFriendItemViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public YourFriendItemViewModelFactory_Factory(
      Provider<Context> contextProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    // The asserts are checked only with assertions enabled. A null that slips past them still
    // fails at get(), where YourFriendItemViewModelFactory's constructor checks each provider by
    // index.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventUtilsProvider != null;
    this.eventUtilsProvider = eventUtilsProvider;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public YourFriendItemViewModelFactory get() {
    // Each call returns a new factory, but all of them share these three providers.
    return new YourFriendItemViewModelFactory(
        contextProvider,
        eventUtilsProvider,
        fragmentManagerProvider);
  }

  public static Factory<YourFriendItemViewModelFactory> create(
      Provider<Context> contextProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new YourFriendItemViewModelFactory_Factory(
        contextProvider,
        eventUtilsProvider,
        fragmentManagerProvider);
  }
}
