/*
 * Builds ShareButtonViewModel instances on demand. The constructor keeps an EventUtils provider,
 * and each create() call resolves it and pairs the result with the caller's invite handler and
 * source, null-checking all three values.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.handlers.InviteHandler;
import games.kapow.medusa.EventConstants;
import games.kapow.medusa.EventUtils;

import javax.inject.Provider;

/**
 * Creates a ShareButtonViewModel for the invite handler and source passed to create().
 */
public final class ShareButtonViewModelFactory {
  private final Provider<EventUtils> eventUtilsProvider;

  public ShareButtonViewModelFactory(Provider<EventUtils> eventUtilsProvider) {
    this.eventUtilsProvider = checkNotNull(eventUtilsProvider, 1);
  }

  public ShareButtonViewModel create(
      InviteHandler inviteHandler,
      EventConstants.Source source) {
    // Java evaluates these arguments left to right, so eventUtilsProvider.get() runs even when
    // inviteHandler is null; that null then fails with "Argument index: 2".
    return new ShareButtonViewModel(
        checkNotNull(eventUtilsProvider.get(), 1),
        checkNotNull(inviteHandler, 2),
        checkNotNull(source, 3));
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
