/*
 * Builds one YourFriendItemViewModel per friend. The caller's IFriends is paired with a Context,
 * an EventUtils and a FragmentManager, each fetched from its provider at every create(). Nulls are
 * rejected twice, once when the providers are stored and again when their values are fetched.
 * Either way a NullPointerException reports the argument's position.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import games.kapow.db_stores.entities.IFriends;
import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

/**
 * Creates a YourFriendItemViewModel for the friend passed to create().
 */
public final class YourFriendItemViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public YourFriendItemViewModelFactory(
      Provider<Context> contextProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    // Indexes 1 to 3 follow the constructor's parameter order, so a failure message points at the
    // provider that was null.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 2);
    this.fragmentManagerProvider = checkNotNull(fragmentManagerProvider, 3);
  }

  public YourFriendItemViewModel create(IFriends friend) {
    // The providers are queried here and not in the constructor, so each view model gets whatever
    // instance its provider yields at that moment. The friend is checked last, as argument 4.
    return new YourFriendItemViewModel(
        checkNotNull(contextProvider.get(), 1),
        checkNotNull(eventUtilsProvider.get(), 2),
        checkNotNull(fragmentManagerProvider.get(), 3),
        checkNotNull(friend, 4));
  }

  /**
   * This check runs whether or not JVM assertions are enabled, unlike the assert lines in the
   * _Factory bindings.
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
