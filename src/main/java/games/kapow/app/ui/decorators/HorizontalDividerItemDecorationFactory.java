package games.kapow.app.ui.decorators;

import android.content.Context;

import javax.inject.Provider;

/**
 * Auto Generated Factory to create HorizontalDividerItemDecoration instances
 */
public final class HorizontalDividerItemDecorationFactory {
  private final Provider<Context> contextProvider;

  public HorizontalDividerItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
  }

  /**
   * The Context is read from its provider on each call; color is a colour resource id.
   */
  public HorizontalDividerItemDecoration create(int color) {
    return new HorizontalDividerItemDecoration(checkNotNull(contextProvider.get(), 1), color);
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
