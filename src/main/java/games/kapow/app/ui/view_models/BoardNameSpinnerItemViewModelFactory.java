/*
 * Builds one BoardNameSpinnerItemViewModel per board. The constructor keeps two providers, and
 * each create() call asks them for a fresh ThemeViewModel and KratosEvents, then passes those
 * after the board to the view model's constructor.
 */
package games.kapow.app.ui.view_models;

import games.kapow.db_stores.models.Board;
import games.kapow.kratos.KratosEvents;

import javax.inject.Provider;

/**
 * Creates a BoardNameSpinnerItemViewModel for the board passed to create().
 */
public final class BoardNameSpinnerItemViewModelFactory {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<KratosEvents> kratosEventsProvider;

  public BoardNameSpinnerItemViewModelFactory(
      Provider<ThemeViewModel> themeViewModelProvider,
      Provider<KratosEvents> kratosEventsProvider) {
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 1);
    this.kratosEventsProvider = checkNotNull(kratosEventsProvider, 2);
  }

  /**
   * Null checks run before the view model is built. A null board or a null provider result throws
   * NullPointerException naming its position: board is 1, theme 2, events 3.
   */
  public BoardNameSpinnerItemViewModel create(Board board) {
    return new BoardNameSpinnerItemViewModel(
        checkNotNull(board, 1),
        checkNotNull(themeViewModelProvider.get(), 2),
        checkNotNull(kratosEventsProvider.get(), 3));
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
