package games.kapow.app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import javax.inject.Provider;

/**
 * Creates an FbLoginHandler for an activity and, when it is shown from one, a fragment. The
 * fragment may be null.
 */
public final class FbLoginHandlerFactory {
  private final Provider<Context> contextProvider;

  public FbLoginHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
  }

  public FbLoginHandler create(
      Activity activity,
      Fragment fragment) {
    return new FbLoginHandler(
        checkNotNull(activity, 1),
        fragment,
        checkNotNull(contextProvider.get(), 3));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
