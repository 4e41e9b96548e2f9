/*
 * Builds an EndedTournamentViewModel from a NavigationHandler fetched on each create() call and
 * the count the caller gives.
 */
package games.kapow.app.ui.view_models;

import games.kapow.app.ui.handlers.NavigationHandler;

import javax.inject.Provider;

/**
 * Creates an EndedTournamentViewModel showing the count passed to create().
 */
public final class EndedTournamentViewModelFactory {
  private final Provider<NavigationHandler> navigationHandlerProvider;

  public EndedTournamentViewModelFactory(Provider<NavigationHandler> navigationHandlerProvider) {
    this.navigationHandlerProvider = checkNotNull(navigationHandlerProvider, 1);
  }

  public EndedTournamentViewModel create(int count) {
    // Only the handler is checked for null, at index 1. The count is an int that takes position 2
    // in the constructor and is passed on as given, zero or negative values included.
    return new EndedTournamentViewModel(
        checkNotNull(navigationHandlerProvider.get(), 1),
        count);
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
