/*
 * Serves the RoomStore.set service. It reads a key and a value from the call's JSON object, builds
 * a room preference entity for the current room and writes it through RoomPrefsStore on the DB
 * executor, answering true once the write returns. Versions one to one-point-six store the value's
 * plain string, while versions two to two-point-two store the value's JSON text.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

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

public class RoomStoreSetPlugin extends PluginManager.Plugin {
  private final Gson gson = new Gson();
  private final RoomManager roomManager;
  private final RoomPrefsStore roomPrefsStore;

  RoomStoreSetPlugin(Context context, RoomManager roomManager,
                     RoomPrefsStore roomPrefsStore,
                     RoomPrefsMigrationHelper roomPrefsMigrationHelper) {
    super("RoomStore.set", context);
    this.roomManager = roomManager;
    this.roomPrefsStore = roomPrefsStore;
  }

  @Override
  Single<JsonElement> ask(JsonElement json, JsBridge.Version jsBridgeVersion) {
    // Checked before the version switch, so a missing room is reported even for an unsupported
    // version.
    if (roomManager.getRoom() == null) {
      return Single.error(new Throwable("Room not created yet"));
    }

    switch (jsBridgeVersion) {
      case ONE:
      case ONE_POINT_ONE:
      case ONE_POINT_TWO:
      case ONE_POINT_THREE:
      case ONE_POINT_FOUR:
      case ONE_POINT_FIVE:
      case ONE_POINT_SIX:
        // defer postpones reading the JSON until subscription. A null json, or a missing key or
        // value field, therefore becomes an error of the Single instead of an exception thrown
        // from ask.
        return Single.defer(() -> set(json));

      case TWO:
      case TWO_POINT_ONE:
      case TWO_POINT_TWO:
        return Single.defer(() -> setPostV2(json));

      default:
        return Single.error(new Exception("Incompatible version"));
    }
  }

  @Override
  InputStream getJsModuleStream(JsBridge.Version jsBridgeVersion) throws IOException {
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
        // Same v1 JS module is used for both v1 and v2.
        return context.getAssets().open("plugins/room_store_set_plugin_v1.js");//NON-NLS

      default:
        return null;
    }
  }

  private Single<JsonElement> set(JsonElement json) {
    // Here the value must be a primitive: {"key":"k","value":5} stores the text 5, while an object
    // value makes getAsString throw.
    String key = json.getAsJsonObject().get("key").getAsString(); //NON-NLS
    String value = json.getAsJsonObject().get("value").getAsString(); //NON-NLS

    IRoomPrefs iRoomPrefs =
        RoomPrefsStore.getRoomPrefEntity(roomManager.getRoom(), key, value);

    return Single.fromCallable(() -> insert(iRoomPrefs))
        .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
        .map(gson::toJsonTree);
  }

  private Single<JsonElement> setPostV2(JsonElement json) {
    String key = json.getAsJsonObject().get("key").getAsString(); //NON-NLS
    // toString keeps the JSON form. A string value x is stored with its quotes as "x", and {"a":1}
    // is stored as the text {"a":1}.
    String value =  json.getAsJsonObject().get("value").toString(); //NON-NLS

    IRoomPrefs iRoomPrefs =
        RoomPrefsStore.getRoomPrefEntity(roomManager.getRoom(), key, value);

    // The entity uses the room read when the Single is subscribed. The write runs on the DB
    // executor, and its true result becomes a JSON true primitive.
    return Single.fromCallable(() -> insert(iRoomPrefs))
        .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
        .map(gson::toJsonTree);
  }

  /**
   * Returns true once the store call completes. An exception from the store propagates out of
   * fromCallable and fails the Single.
   */
  private boolean insert(IRoomPrefs iRoomPrefs) {
    roomPrefsStore.insertOrUpdateRoomPref(iRoomPrefs);
    return true;
  }
}
