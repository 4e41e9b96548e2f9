/*
 * Serves the JavaScript call registered as "GameStore.get": given a key, it reads the stored
 * preference for the room manager's current game and returns it as a JSON tree. ask checks the
 * bridge version and the argument, then get builds a Single that queries the store on the database
 * executor. getJsModuleStream picks the script asset that exposes the call to the page for each
 * bridge version.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import games.kapow.db_stores.GamePrefsStore;
import games.kapow.db_stores.entities.IGamePrefs;
import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.GamePrefsMigrationHelper;
import games.kapow.jsbridge.JsBridge;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;

import to.talk.utils.threading.ExecutorUtils;

public class GameStoreGetPlugin extends PluginManager.Plugin {

  private final RoomManager roomManager;
  private final GamePrefsStore gamePrefsStore;
  private final Gson gson;

  GameStoreGetPlugin(Context context, RoomManager roomManager, GamePrefsStore gamePrefsStore,
                     GamePrefsMigrationHelper gamePrefsMigrationHelper) {
    super("GameStore.get", context);
    this.gson = new Gson();
    this.roomManager = roomManager;
    this.gamePrefsStore = gamePrefsStore;
  }

  @Override
  Single<JsonElement> ask(JsonElement args, JsBridge.Version jsBridgeVersion) {
    final Single<JsonElement> getObservable;
    // Every listed version reads the key the same way; any other version gets an error Single
    // rather than an exception thrown from ask.
    switch (jsBridgeVersion) {
      case ONE:
      case ONE_POINT_ONE:
      case ONE_POINT_TWO:
      case ONE_POINT_THREE:
      case ONE_POINT_FOUR:
      case ONE_POINT_FIVE:
      case ONE_POINT_SIX:
      case TWO:
      case TWO_POINT_ONE:
      case TWO_POINT_TWO:
        // A Java null argument fails the request at once. Otherwise the element's string form is
        // used as the key, so it has to be a JSON primitive.
        if (args == null) {
          getObservable = Single.error(new Throwable("Invalid key passed"));
          break;
        }
        getObservable = get(args.getAsString());
        break;
      default:
        getObservable = Single.error(new Exception("Incompatible version"));
        break;
    }
    return getObservable;
  }

  @Override
  InputStream getJsModuleStream(JsBridge.Version jsBridgeVersion) throws IOException {
    InputStream inputStream = null;
    // Versions up to ONE_POINT_SIX get the v1 script and TWO through TWO_POINT_TWO get the v2
    // script; any other version matches no case, and null is returned.
    switch (jsBridgeVersion) {
      case ONE:
      case ONE_POINT_ONE:
      case ONE_POINT_TWO:
      case ONE_POINT_THREE:
      case ONE_POINT_FOUR:
      case ONE_POINT_FIVE:
      case ONE_POINT_SIX:
        inputStream = context.getAssets().open("plugins/game_store_get_plugin_v1.js");
        break;
      case TWO:
      case TWO_POINT_ONE:
      case TWO_POINT_TWO:
        inputStream = context.getAssets().open("plugins/game_store_get_plugin_v2.js");
    }
    return inputStream;
  }

  /**
   * The lookup runs on the database executor. Any failure becomes JsonNull, so the page sees null
   * instead of an error; this includes a null from getValue, which RxJava's map rejects.
   */
  private Single<JsonElement> get(final String key) {
    return gamePrefsStore.getGamePref(this.roomManager.getGame(), key)
            .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map(IGamePrefs::getValue)
            .map(gson::toJsonTree)
            .onErrorReturn(throwable -> JsonNull.INSTANCE);
  }

}
