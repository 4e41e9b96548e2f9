/*
 * Builds a FriendSelectionItemViewModel for a friend, pairing it with a Context fetched from the
 * provider on each create() call.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import games.kapow.db_stores.entities.IFriends;

import javax.inject.Provider;

/**
 * Creates a FriendSelectionItemViewModel for the friend passed to create().
 */
public final class FriendSelectionItemViewModelFactory {
  private final Provider<Context> contextProvider;

  public FriendSelectionItemViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
  }

  public FriendSelectionItemViewModel create(IFriends friend) {
    return new FriendSelectionItemViewModel(
        checkNotNull(contextProvider.get(), 1),
        checkNotNull(friend, 2));
  }

  /**
   * Passes a non-null reference straight through. On null it throws NullPointerException whose
   * message ends with the index, so a null friend shows 2 and a null Context shows 1.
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
