/*
 * Builds a HorizontalDividerItemDecoration on each create() call, taking the Context from the
 * injected provider at that moment.
 */
package games.kapow.app.ui.decorators;

import android.content.Context;

import javax.inject.Provider;

/**
 * Creates a HorizontalDividerItemDecoration in the colour passed to create().
 */
public final class HorizontalDividerItemDecorationFactory {
  private final Provider<Context> contextProvider;

  public HorizontalDividerItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
  }

  public HorizontalDividerItemDecoration create(int color) {
    return new HorizontalDividerItemDecoration(
        checkNotNull(contextProvider.get(), 1),
        color);
  }

  /**
   * Throws a NullPointerException naming the position, here always 1, whether the provider or the
   * Context it returned was null.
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
