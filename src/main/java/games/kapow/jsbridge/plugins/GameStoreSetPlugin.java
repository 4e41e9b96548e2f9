/*
 * Serves the "GameStore.set" JavaScript call. It takes a JSON object with key and value fields,
 * builds a preference entity for the room manager's current game, writes it to the store as an
 * insert or update, and answers true. ask chooses by bridge version how the value is turned into
 * text. Every supported version loads the same v1 script asset.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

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

public class GameStoreSetPlugin extends PluginManager.Plugin {

  private final RoomManager roomManager;
  private final GamePrefsStore gamePrefsStore;
  private final Gson gson;

  GameStoreSetPlugin(Context context, RoomManager roomManager, GamePrefsStore gamePrefsStore,
                     GamePrefsMigrationHelper gamePrefsMigrationHelper) {
    super("GameStore.set", context);
    this.gson = new Gson();
    this.roomManager = roomManager;
    this.gamePrefsStore = gamePrefsStore;
  }

  @Override
  Single<JsonElement> ask(JsonElement arg, JsBridge.Version jsBridgeVersion) {
    final Single<JsonElement> setObservable;
    switch (jsBridgeVersion) {
      case ONE:
      case ONE_POINT_ONE:
      case ONE_POINT_TWO:
      case ONE_POINT_THREE:
      case ONE_POINT_FOUR:
      case ONE_POINT_FIVE:
      case ONE_POINT_SIX:
        // defer postpones parsing until subscription. A missing field or a wrong shape then
        // becomes an error on the Single instead of an exception thrown from ask.
        setObservable = Single.defer(() -> set(arg));
        break;
      case TWO:
      case TWO_POINT_ONE:
      case TWO_POINT_TWO:
        setObservable = Single.defer(() -> setPostV2(arg));
        break;
      default:
        setObservable = Single.error(new Exception("Incompatible version"));
        break;
    }
    return setObservable;
  }

  @Override
  InputStream getJsModuleStream(JsBridge.Version jsBridgeVersion) throws IOException {
    InputStream inputStream = null;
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
        inputStream = context.getAssets().open("plugins/game_store_set_plugin_v1.js");
        break;
    }
    return inputStream;
  }

  /**
   * Older versions need a primitive value: getAsString turns 5 into "5" and the string "abc" into
   * abc, while an object or array value fails.
   */
  private Single<JsonElement> set(final JsonElement arg) {
    final String key = arg.getAsJsonObject().get("key").getAsString();
    final String value = arg.getAsJsonObject().get("value").getAsString();
    final IGamePrefs iGamePrefs = GamePrefsStore.getGamePrefEntity(this.roomManager.getGame(),
            key, value);

    return Single.<Boolean>fromCallable(() -> insert(iGamePrefs))
            .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map(gson::toJsonTree);
  }

  private Single<JsonElement> setPostV2(final JsonElement arg) {
    final String key = arg.getAsJsonObject().get("key").getAsString();
    // toString serializes the whole element as JSON text, so a string keeps its quotes ("abc" is
    // stored as "\"abc\"") and an object such as {"a":1} is stored as that text.
    final String value = arg.getAsJsonObject().get("value").toString();
    final IGamePrefs iGamePrefs = GamePrefsStore.getGamePrefEntity(this.roomManager.getGame(),
            key, value);

    // The write runs on the database executor. With no onErrorReturn here, unlike the get path, a
    // store failure reaches the page as an error.
    return Single.<Boolean>fromCallable(() -> insert(iGamePrefs))
            .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
            .map(gson::toJsonTree);
  }

  /**
   * Always answers true, which Gson turns into the JSON boolean true; a failure shows only as an
   * exception from the store.
   */
  private boolean insert(final IGamePrefs iGamePrefs) {
    gamePrefsStore.insertOrUpdateGamePref(iGamePrefs);
    return true;
  }
}
