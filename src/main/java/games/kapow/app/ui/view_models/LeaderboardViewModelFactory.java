/*
 * Builds LeaderboardViewModel instances from a list of metric names and a default Board, joined
 * with seven collaborators drawn from providers. These include two spinner item factories and a
 * RoomManager. The constructor rejects null providers; create fetches a value from each provider
 * per call and null-checks it before handing everything to the view model.
 */
package games.kapow.app.ui.view_models;

import android.content.Context;

import games.kapow.db_stores.models.Board;
import games.kapow.electra.models.RoomManager;
import games.kapow.tournament.TournamentService;
import games.kapow.zeus.ZeusService;

import java.util.List;

import javax.inject.Provider;

public final class LeaderboardViewModelFactory {
  private final Provider<ThemeViewModel> themeViewModelProvider;

  private final Provider<ZeusService> zeusServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TournamentService> tournamentServiceProvider;

  private final Provider<BoardNameSpinnerItemViewModelFactory> boardNameSpinnerItemViewModelFactoryProvider;

  private final Provider<BoardIntervalSpinnerItemViewModelFactory> boardIntervalSpinnerItemViewModelFactoryProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public LeaderboardViewModelFactory(Provider<ThemeViewModel> themeViewModelProvider,
      Provider<ZeusService> zeusServiceProvider, Provider<Context> contextProvider,
      Provider<TournamentService> tournamentServiceProvider,
      Provider<BoardNameSpinnerItemViewModelFactory> boardNameSpinnerItemViewModelFactoryProvider,
      Provider<BoardIntervalSpinnerItemViewModelFactory> boardIntervalSpinnerItemViewModelFactoryProvider,
      Provider<RoomManager> roomManagerProvider) {
    // Indices 1 to 7 follow parameter order, so a null roomManagerProvider throws with index 7.
    this.themeViewModelProvider = checkNotNull(themeViewModelProvider, 1);
    this.zeusServiceProvider = checkNotNull(zeusServiceProvider, 2);
    this.contextProvider = checkNotNull(contextProvider, 3);
    this.tournamentServiceProvider = checkNotNull(tournamentServiceProvider, 4);
    this.boardNameSpinnerItemViewModelFactoryProvider = checkNotNull(boardNameSpinnerItemViewModelFactoryProvider, 5);
    this.boardIntervalSpinnerItemViewModelFactoryProvider = checkNotNull(boardIntervalSpinnerItemViewModelFactoryProvider, 6);
    this.roomManagerProvider = checkNotNull(roomManagerProvider, 7);
  }

  public LeaderboardViewModel create(List<String> metrics, Board defaultBoard) {
    // Unlike the other factories here, the caller's arguments come last: provider values are
    // indices 1 to 7, metrics is 8 and defaultBoard is 9. An empty metrics list passes, since only
    // null is rejected.
    return new LeaderboardViewModel(checkNotNull(themeViewModelProvider.get(), 1), checkNotNull(zeusServiceProvider.get(), 2), checkNotNull(contextProvider.get(), 3), checkNotNull(tournamentServiceProvider.get(), 4), checkNotNull(boardNameSpinnerItemViewModelFactoryProvider.get(), 5), checkNotNull(boardIntervalSpinnerItemViewModelFactoryProvider.get(), 6), checkNotNull(roomManagerProvider.get(), 7), checkNotNull(metrics, 8), checkNotNull(defaultBoard, 9));
  }

  /**
   * Returns the argument untouched, or throws a NullPointerException naming the argument index.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
