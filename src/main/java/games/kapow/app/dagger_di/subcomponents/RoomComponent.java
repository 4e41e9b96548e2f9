/*
 * Declares a member-injection method for each of six room-level screens: one activity, one dialog
 * and four fragments. Each inject overload takes an instance that already exists and fills its
 * injected fields, so callers must invoke it before using those fields.
 */
package games.kapow.app.dagger_di.subcomponents;

import games.kapow.app.ui.activities.GameWebViewActivity;
import games.kapow.app.ui.dialogs.WaitingScreenDialog;
import games.kapow.app.ui.fragments.FriendsListBottomSheetFragment;
import games.kapow.app.ui.fragments.LeaderboardFilterFragment;
import games.kapow.app.ui.fragments.LeaderboardFragment;
import games.kapow.app.ui.fragments.OngoingGamesBottomSheetFragment;

public interface RoomComponent {
  void inject(GameWebViewActivity gameWebViewActivity);

  void inject(WaitingScreenDialog waitingScreenDialog);

  void inject(LeaderboardFragment leaderboardFragment);

  void inject(FriendsListBottomSheetFragment friendsListBottomSheetFragment);

  void inject(OngoingGamesBottomSheetFragment ongoingGamesBottomSheetFragment);

  void inject(LeaderboardFilterFragment leaderboardFilterFragment);
}
