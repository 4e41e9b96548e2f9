/*
 * Answers a game's request for information about the current room. For a supported bridge version,
 * ask builds a RoomInfo from the room manager when a room exists and converts it to a Gson JSON
 * tree. With no room it succeeds with JSON null rather than failing. Unsupported versions get an
 * error Single. getJsModuleStream returns the script asset for the same version set, and
 * getScheduler runs plugin work on the injected executor.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.JsBridge;
import games.kapow.jsbridge.models.RoomInfo;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

/**
 * Plugin to send information about the room to the game.
 */
public class GetRoomInfoPlugin extends PluginManager.Plugin {

    // Gson to convert objects to json
    private Gson gson = new Gson();

    /**
     * Passed whole to RoomInfo, which reads the room data from it.
     */
    private final RoomManager roomManager;
    private final ExecutorService jsBridgeExecutor;

    public GetRoomInfoPlugin(final Context context,
                             final RoomManager roomManager,
                             final ExecutorService jsBridgeExecutor) {
        super("GetRoomInfo", context);
        this.roomManager = roomManager;
        this.jsBridgeExecutor = jsBridgeExecutor;

    }

    @Override
    Single<JsonElement> ask(final JsonElement arg,
                            final JsBridge.Version jsBridgeVersion) {
        Single<JsonElement> single;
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
                // The room check and the RoomInfo construction both happen when ask is called, not
                // when the Single is subscribed.
                if (roomManager.getRoom() != null) {
                    // Single.just takes an already built value, so an exception from the RoomInfo
                    // constructor is thrown out of ask itself instead of being delivered as
                    // onError.
                    single = Single.just(new RoomInfo(roomManager))
                            .map(gson::toJsonTree);
                } else {
                    // With no room the game receives a successful JSON null, so it can tell that
                    // the room is not ready without handling an error.
                    single = Single.just(JsonNull.INSTANCE);
                }
                break;
            default:
                // Versions outside the list above get an error carrying the message "Incompatible
                // version".
                single = Single.error(new Exception("Incompatible version"));
                break;
        }
        return single;
    }

    @Override
    InputStream getJsModuleStream(final JsBridge.Version version) throws IOException {
        InputStream inputStream = null;

        switch (version) {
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
                // Matches the version list in ask; any other version falls through to default and
                // returns a null stream.
                inputStream = context.getAssets().open("plugins/get_room_info_plugin_v1.js");
                break;
            default:
        }

        return inputStream;
    }

    @Override
    public Scheduler getScheduler() {
        // A new Scheduler wrapping the same executor is created on each call.
        return Schedulers.from(jsBridgeExecutor);
    }
}
