/*
 * Hosts a web game inside an injected GameWebView. initialize builds a room-scoped Dagger
 * component, injects the fields, applies the game's orientation, tracks room changes in the web
 * view cache and attaches the view. onNewIntent tears this down and runs initialize again.
 * Lifecycle callbacks forward pause, resume and back presses to the game through the event manager
 * and report session start, end and sync.
 */
package games.kapow.app.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.Pair;
import android.view.ViewGroup;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;

import games.kapow.app.KapowApplication;
import games.kapow.app.R;
import games.kapow.app.app_utils.WebViewCache;
import games.kapow.app.dagger_di.module.ActivityModule;
import games.kapow.app.dagger_di.subcomponents.RoomComponent;
import games.kapow.app.databinding.ActivityGameWebviewBinding;
import games.kapow.app.services.NotificationService;
import games.kapow.app.ui.fragments.LeaderboardFragment;
import games.kapow.app.ui.view_models.GameViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.base_ui.BaseWebViewActivity;
import games.kapow.db_stores.entities.IRooms;
import games.kapow.db_stores.models.GlobalConstants;
import games.kapow.db_stores.models.MatchType;
import games.kapow.electra.models.RoomManager;
import games.kapow.heracles.GameDownloadService;
import games.kapow.jsbridge.events.EventManager;
import games.kapow.jsbridge.ui.webview.GameWebView;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.pursuit.PursuitService;
import games.kapow.utils.LocalhostHttpServer;

import javax.inject.Inject;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class GameWebViewActivity extends BaseWebViewActivity {

  private static final Logger logger = LoggerFactory.getTrimmer(GameWebViewActivity.class.getSimpleName());

  @Inject
  GameViewModel gameViewModel;

  @Inject
  RoomManager roomManager;

  @Inject
  NotificationService notificationService;

  @Inject
  WebViewCache webViewCache;

  @Inject
  EventManager eventManager;

  @Inject
  GameWebView gameWebView;

  @Inject
  ThemeViewModel themeViewModel;

  @Inject
  LocalhostHttpServer gameServer;

  @Inject
  String gameSessionId;

  @Inject
  TimedEventDoorUtils timedEventDoorUtils;

 @Inject
 PursuitService pursuitService;


  private ActivityGameWebviewBinding binding;

  private RoomComponent roomComponent;

  private Disposable roomChangeDisposable;

  private int backPressedCount = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A non-null bundle means the system recreated the activity. Since no state is saved, the
    // activity closes instead of rebuilding the game.
    if (savedInstanceState != null) {
      finish();
    } else {
      initialize();
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(LeaderboardFragment.class.getName());
    if (fragment != null) {
      fragment.dismissAllowingStateLoss();
    }
    // The web view is detached, and the old view model observer and room subscription are dropped,
    // before initialize injects new objects. This stops the old ones from receiving lifecycle and
    // room events.
    cleanup();
    if (roomComponent != null) {
      getLifecycle().removeObserver(gameViewModel);
      gameViewModel.cleanup();
      if (roomChangeDisposable != null) {
        roomChangeDisposable.dispose();
      }
    }
    initialize();
  }

  private void initialize() {
    // Each call builds a fresh room component, so after onNewIntent every injected field,
    // including gameWebView and gameSessionId, comes from the new component.
    roomComponent = KapowApplication.getUserComponent()
        .plus(new ActivityModule(this))
        .plus(KapowApplication.getRoomModule());
    roomComponent.inject(this);
    setScreenOrientation(roomManager.getGame().getGlobalConstants().getOrientation());
    // Only landscape and portrait requests update the theme; any other requested orientation
    // leaves it as it was.
    switch (getRequestedOrientation()) {
      case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: {
        themeViewModel.getOrientation().set(GlobalConstants.Orientation.LANDSCAPE);
        break;
      }
      case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: {
        themeViewModel.getOrientation().set(GlobalConstants.Orientation.PORTRAIT);
      }
    }
    // This pairs each room with the one before it. map gives (null, room), scan rewrites each pair
    // to (previous.second, current.second), and skip drops scan's unpaired first item. Example:
    // rooms null, A, B yield (null, A) then (A, B).
    roomChangeDisposable = roomManager.getOnChangeObservable()
        .map(roomManager -> new Pair<>(null, roomManager.getRoom()))
        .scan((previousRoomPair, currentRoomPair) -> new Pair<>(previousRoomPair.second, currentRoomPair.second))// Get old and new rooms
        .skip(1) // We need to ignore the first emission by scan()
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(roomPair -> { // Provide correct game web view from web view cache according to the current room
          IRooms oldRoom = (IRooms) roomPair.first;
          IRooms newRoom = (IRooms) roomPair.second;
          if (newRoom != null) {
            // With no previous room, the game moves into the room cache. Otherwise the cache entry
            // is switched from the old room's id to the new room.
            if (oldRoom == null) {
              webViewCache.moveGameToRoomCache(newRoom, gameWebView); // Move the game to the room cache
            } else {
              webViewCache.switchRoomCache(oldRoom.getRoomJid(), newRoom, gameWebView);
            }
          } else {
            webViewCache.removeFromRoomCache(oldRoom.getRoomJid());
          }
        });

    getLifecycle().addObserver(gameViewModel);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_game_webview);
    binding.setViewModel(gameViewModel);

    initWebView();
  }

  @Override
  protected void onStart() {
    super.onStart();
    timedEventDoorUtils.gameSessionStarted(roomManager.getGame().getId(), gameSessionId);
    if(roomManager.getRoom() != null && roomManager.getRoom().getMatchType() == MatchType.SOLO) {
      timedEventDoorUtils.addGameSessionIdToSoloRoom(roomManager.getRoom().getRoomJid(), gameSessionId);
    }
  }

  private void initWebView() {
    // The game page loads only when the cache has no view for this room and game. The view is
    // registered in the cache either way.
    if(webViewCache.getFromCache(roomManager.getRoom(), roomManager.getGame()) == null) {
      loadGame();
    }
    webViewCache.addToCache(roomManager.getRoom(), roomManager.getGame(), gameWebView);
    // A cached view may still sit in another container, and a view that has a parent cannot be
    // added again, so its old container is emptied first.
    if (gameWebView.getParent() != null) {
      ((ViewGroup) gameWebView.getParent()).removeAllViews();
    }
    binding.webViewContainer.addView(gameWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  private void setScreenOrientation(GlobalConstants.Orientation orientation) {
    if (orientation == GlobalConstants.Orientation.LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else if (orientation == GlobalConstants.Orientation.PORTRAIT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_PORTRAIT: {
        themeViewModel.getOrientation().set(GlobalConstants.Orientation.PORTRAIT);
        break;
      }
      case Configuration.ORIENTATION_LANDSCAPE: {
        themeViewModel.getOrientation().set(GlobalConstants.Orientation.LANDSCAPE);
      }
    }
  }

  @Override protected void onPause() {
    // Pause is forwarded to the game before super.onPause, and DND is switched off until onResume
    // turns it back on.
    eventManager.callOnPause();
    notificationService.setDndEnabled(false);
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    // Sync with backend and fetch all pending syncable activities.
    pursuitService.syncAndFetchIfConnected(roomManager.getGame().getId());
    notificationService.setDndEnabled(true);
    eventManager.callOnResume(gameWebView);
  }

  // Instance state is deliberately not saved; a recreated activity finishes itself in onCreate.
  @Override protected void onSaveInstanceState(Bundle outState) {
  }

  @Override
  protected void onStop() {
    // Session end is reported before super.onStop, pairing with the start sent in onStart.
    // onResume and onStop both trigger a sync for this game.
    timedEventDoorUtils.gameSessionEnded(gameSessionId);
    // Sync with backend and fetch all pending syncable activities.
    pursuitService.syncAndFetchIfConnected(roomManager.getGame().getId());
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    cleanup();
    super.onDestroy();
  }

  @Override public void finish() {
    super.finish();
    cleanup();
  }

  private void cleanup() {
    // This is skipped before initialize has run, while binding is still unset. runOnUiThread runs
    // the removal at once on the UI thread and posts it otherwise.
    if (roomComponent != null) {
      runOnUiThread(() -> binding.webViewContainer.removeView(gameWebView));
    }
  }

  @Override public void onBackPressed() {
    // The press is counted first. The game then answers through the event bridge, and unless its
    // answer is true the normal back action runs, as it also does on a bridge error.
    handleMultipleBackPressed();
    eventManager.callOnBackButtonPressed()
        .subscribe(result -> {
          if (!Boolean.valueOf(result)) {
            super.onBackPressed();
          }
        }, throwable -> {
          logger.error(throwable.getMessage());
          super.onBackPressed();
        });
  }

  private void handleMultipleBackPressed() {
    // Three presses within the window force the normal back action, whatever the game says.
    // Example: presses at 0, 400 and 800 ms reach count 3; if the 1000 ms reset fires first,
    // counting restarts from 0.
    if (++backPressedCount >= 3) {
      logger.debug("Exiting now...");
      super.onBackPressed();
    } else {
      logger.debug("Press again, fella...");
      if (backPressedCount == 1) {
        new Handler().postDelayed(() -> backPressedCount = 0, 1000);
      }
    }
  }

  @Override public boolean onSupportNavigateUp() {
    // Up navigation skips both the press counter and the game bridge.
    super.onBackPressed();
    return true;
  }

  public RoomComponent getRoomComponent() {
    return roomComponent;
  }

  private void loadGame() {
    // Games that cannot be downloaded load from their remote URL. Others come from the local
    // server under games/ plus the id, so id 42 gives the base URL followed by games/42.
    if(GameDownloadService.isGameUnavailableToDownload(roomManager.getGame())) {
      gameWebView.loadUrl(roomManager.getGame().getGameUrl());
    } else {
      gameWebView.loadUrl(gameServer.getBaseUrl() + "games/" + roomManager.getGame().getId());
    }
  }
}
