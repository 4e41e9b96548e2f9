/*
 * Answers a game's request for one player's details. The argument is a JSON value holding a player
 * id; the code looks up the matching player in the current room and returns it wrapped in
 * PlayerInfo as a Gson JSON tree. ask fails at once if there is no room or the bridge version is
 * not listed. Otherwise it defers the lookup until subscription, so parse and lookup failures
 * arrive as errors on the returned Single. getJsModuleStream serves the script asset for the same
 * version set, and getScheduler runs the work on the injected executor.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import games.kapow.db_stores.entities.IPlayers;
import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.JsBridge;
import games.kapow.jsbridge.models.PlayerInfo;
import games.kapow.utils.exceptions.JsonParseTypeException;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

/**
 * Plugin to send information from a player to the game.
 */
public class GetPlayerInfoPlugin extends PluginManager.Plugin {

    // Gson to convert objects to json
    private final Gson gson = new Gson();

    /**
     * Shared room state, read once when ask is called and again when the deferred lookup runs.
     */
    private final RoomManager roomManager;
    private final ExecutorService jsBridgeExecutor;

    public GetPlayerInfoPlugin(final Context context,
                               final RoomManager roomManager,
                               final ExecutorService jsBridgeExecutor) {
        super("GetPlayerInfo", context);
        this.roomManager = roomManager;
        this.jsBridgeExecutor = jsBridgeExecutor;

    }

    @Override
    Single<JsonElement> ask(final JsonElement arg,
                            final JsBridge.Version jsBridgeVersion) {
        Single<JsonElement> single;

        // The room is checked when ask is called, not when the Single is subscribed;
        // getPlayerFromArg reads getRoom() again later.
        if (roomManager.getRoom() == null) {
            single = Single.error(new Throwable("Room not created yet"));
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
                    // fromCallable delays the lookup until subscription and turns a thrown
                    // JsonParseTypeException or NoSuchElementException into onError. For example,
                    // an argument of "abc" and a room player whose jid equals "abc" yields that
                    // player, then a PlayerInfo, then a JSON object.
                    single = Single.fromCallable(() -> getPlayerFromArg(arg))
                            .map(PlayerInfo::new)
                            .map(gson::toJsonTree);
                    break;
                default:
                    // Any version constant not listed above, such as a newer one, lands here and
                    // gets an error Single instead of a result.
                    single = Single.error(new Exception("Incompatible version"));
                    break;
            }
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
                // Uses the same version list as ask; for any other version the default branch
                // leaves the stream null, and that null is returned.
                inputStream = context.getAssets().open("plugins/get_player_info_plugin_v1.js");
                break;

            default:
        }

        return inputStream;
    }

    @Override
    public Scheduler getScheduler() {
        // Wraps the executor in a new Scheduler on every call; the scheduler does not own the
        // executor.
        return Schedulers.from(jsBridgeExecutor);
    }

    private IPlayers getPlayerFromArg(final JsonElement arg) throws RuntimeException {
        String id;

        // Try to parse the argument as a String
        try {
            // A numeric primitive yields its text, so 42 is compared as "42"; a JSON object or
            // JSON null throws and is caught below.
            id = arg.getAsString();
        } catch (UnsupportedOperationException e) {
            // Rethrown as the project's parse-type exception naming String as the expected type,
            // so the error says which type the argument should have had.
            throw new JsonParseTypeException(String.class.getCanonicalName(), e.getMessage());
        }

        // Check if the room has a player with such id
        for (IPlayers player : roomManager.getRoom().getPlayers()) {
            // Returns the first player whose jid equals the id; if ids repeat, the one earliest in
            // the room's iteration order wins.
            if (player.getPlayerProfile().getJid().equals(id)) {
                return player;
            }
        }

        // Reached when no player matches, including when the room has no players.
        throw new NoSuchElementException("Invalid PlayerId");
    }
}
