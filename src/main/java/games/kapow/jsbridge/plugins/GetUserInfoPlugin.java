/*
 * Answers a game's request for the current user's details. For a supported bridge version, ask
 * builds a PlayerInfo from the user service and a flag saying whether a room currently exists,
 * wraps it in UserInfo, and converts the result to a Gson JSON tree. The argument from the game is
 * not read. A missing room does not cause an error here; it only sets the flag to false.
 * getJsModuleStream serves the script asset for the same versions, and getScheduler runs the work
 * on the injected executor.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.JsBridge;
import games.kapow.jsbridge.models.PlayerInfo;
import games.kapow.jsbridge.models.UserInfo;
import games.kapow.zeus.ZeusService;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

/**
 * Plugin to send User Info to the game.
 */
public class GetUserInfoPlugin extends PluginManager.Plugin {

    // Gson to convert objects to json
    private final Gson gson = new Gson();

    private final ZeusService zeusService;
    /**
     * Used only to test whether a room exists when ask is called.
     */
    private final RoomManager roomManager;
    private final ExecutorService jsBridgeExecutor;

    public GetUserInfoPlugin(final Context context,
                             final ZeusService zeusService,
                             final RoomManager roomManager,
                             final ExecutorService jsBridgeExecutor) {
        super("GetUserInfo", context);
        this.zeusService = zeusService;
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
                // PlayerInfo is built eagerly when ask is called, because Single.just needs a
                // finished value. The two map steps then run on subscription: PlayerInfo becomes
                // UserInfo, and UserInfo becomes a JSON tree. For example, with no room the flag
                // passed is false.
                single = Single.just(new PlayerInfo(zeusService, roomManager.getRoom() != null))
                        .map(UserInfo::new)
                        .map(gson::toJsonTree);
                break;
            default:
                // Versions missing from the list above get an error Single instead of user data.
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
                // Uses the same version list as ask; any other version falls through to default
                // and returns null.
                inputStream = context.getAssets().open("plugins/get_user_info_plugin_v1.js");
                break;
            default:
        }

        return inputStream;
    }

    @Override
    public Scheduler getScheduler() {
        // A new Scheduler wrapping the shared executor is created on every call.
        return Schedulers.from(jsBridgeExecutor);
    }
}
