/*
 * Serves the "GetHistory" JavaScript call, returning up to a requested number of the room
 * manager's messages as a JSON array. ask refuses the request when no room exists. Otherwise it
 * builds a Single that reads the limit, walks the entries of the message map and converts each one
 * with Message.getMessageJson. getScheduler supplies a scheduler backed by the injected executor.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.JsBridge;
import games.kapow.jsbridge.models.Message;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

public class GetHistoryPlugin extends PluginManager.Plugin {

  private final Gson gson;
  private final RoomManager roomManager;
  private final ExecutorService jsBridgeExecutor;

  public GetHistoryPlugin(Context context, RoomManager roomManager, ExecutorService jsBridgeExecutor) {
    super("GetHistory", context);
    this.gson = new Gson();
    this.roomManager = roomManager;
    this.jsBridgeExecutor = jsBridgeExecutor;
  }

  @Override
  Single<JsonElement> ask(JsonElement arg, JsBridge.Version jsBridgeVersion) {
    final Single<JsonElement> getHistorySingle;
    // The room is checked when ask is called, not at subscription, so a room created later does
    // not change a Single that was already returned.
    if (this.roomManager.getRoom() == null) {
      getHistorySingle = Single.error(new Exception("Forbidden: Room hasn't been created"));
    } else {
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
          // The limit is read from arg as an int, and a non-numeric value fails inside
          // fromCallable. take keeps the first entries in the map's iteration order: a limit of 3
          // over five messages yields three, 0 yields an empty array, and a negative limit is an
          // error because RxJava's take rejects counts below zero.
          getHistorySingle = Single.fromCallable(arg::getAsInt)
                  .flatMap(limit -> Observable.fromIterable(this.roomManager.getMessages().entrySet())
                          .take(limit)
                          .map(entry -> Message.getMessageJson(entry.getValue()))
                          .toList()).map(gson::toJsonTree);
          break;
        default:
          getHistorySingle = Single.error(new Exception("Incompatible version"));
          break;
      }
    }
    return getHistorySingle;
  }

  @Override
  InputStream getJsModuleStream(JsBridge.Version jsBridgeVersion) throws IOException {
    // Every listed version uses the v1 script; any other version returns null.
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
        inputStream = context.getAssets().open("plugins/get_history_plugin_v1.js");
        break;
    }
    return inputStream;
  }

  @Override
  public Scheduler getScheduler() {
    return Schedulers.from(jsBridgeExecutor);
  }
}
