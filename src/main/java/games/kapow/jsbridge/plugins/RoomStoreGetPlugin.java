/*
 * Serves the RoomStore.get service. It checks the bridge version, that a room exists and that a
 * key was given. It then reads that key's room preference from the store on the DB executor and
 * returns the value as a JSON tree. It also picks which JS module the bridge script includes for a
 * given version.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import games.kapow.db_stores.RoomPrefsStore;
import games.kapow.db_stores.entities.IRoomPrefs;
import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.JsBridge;
import games.kapow.jsbridge.RoomPrefsMigrationHelper;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;

import to.talk.utils.threading.ExecutorUtils;

public class RoomStoreGetPlugin extends PluginManager.Plugin {
  private final Gson gson = new Gson();
  private final RoomManager roomManager;
  private final RoomPrefsStore roomPrefsStore;

  RoomStoreGetPlugin(Context context, RoomManager roomManager,
                     RoomPrefsStore roomPrefsStore,
                     RoomPrefsMigrationHelper roomPrefsMigrationHelper) {
    super("RoomStore.get", context);
    this.roomManager = roomManager;
    this.roomPrefsStore = roomPrefsStore;
  }

  @Override
  Single<JsonElement> ask(JsonElement json, JsBridge.Version jsBridgeVersion) {
    // Versions outside the listed ones get an error Single. Inside them, the room check comes
    // before the key check.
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
        // any compatible version
        if (roomManager.getRoom() == null) {
          return Single.error(new Throwable("Room not created yet"));
        }

        if (json == null) {
          return Single.error(new Throwable("Invalid key passed"));
        }

        // getAsString expects a primitive key such as "score". A JSON object makes it throw at
        // call time rather than yielding an error Single.
        return get(json.getAsString());

      default:
        return Single.error(new Exception("Incompatible version"));
    }
  }

  @Override
  InputStream getJsModuleStream(JsBridge.Version jsBridgeVersion) throws IOException {
    // Versions one to one-point-six get the v1 module and two to two-point-two get the v2 module.
    // Returning null for any other version makes PluginManager leave this plugin's module out.
    switch (jsBridgeVersion) {

      case ONE:
      case ONE_POINT_ONE:
      case ONE_POINT_TWO:
      case ONE_POINT_THREE:
      case ONE_POINT_FOUR:
      case ONE_POINT_FIVE:
      case ONE_POINT_SIX:
        // any compatible version
        return context.getAssets().open("plugins/room_store_get_plugin_v1.js");//NON-NLS

      case TWO:
      case TWO_POINT_ONE:
      case TWO_POINT_TWO:
        // any compatible version
        return context.getAssets().open("plugins/room_store_get_plugin_v2.js");//NON-NLS

      default:
        return null;
    }
  }

  private Single<JsonElement> get(String key) {

    // The lookup is subscribed on the DB executor. Any failure in the lookup or in either map step
    // is replaced by JsonNull, so the caller receives a null value rather than an error.
    return roomPrefsStore.getRoomPref(roomManager.getRoom(), key)
        .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
        .map(IRoomPrefs::getValue)
        .map(gson::toJsonTree)
        .onErrorReturn(throwable -> JsonNull.INSTANCE);
  }
}
