/*
 * Answers a bridge request for up to a given number of room messages that come before a named
 * message, and supplies the JavaScript module for that request. ask first checks the room, then
 * returns a deferred Single. When subscribed, it parses messageId and numberOfMessages, walks the
 * room's ordered message map and converts each chosen message to JSON through Message. ask and
 * getJsModuleStream accept the same ten protocol versions, and getScheduler wraps the injected
 * bridge executor.
 */
package games.kapow.jsbridge.plugins;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import games.kapow.db_stores.entities.IMessages;
import games.kapow.db_stores.models.MatchType;
import games.kapow.electra.models.RoomManager;
import games.kapow.jsbridge.JsBridge;
import games.kapow.jsbridge.models.Message;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class FetchHistoryBeforePlugin extends PluginManager.Plugin {

    private final RoomManager roomManager;
    private final ExecutorService jsBridgeExecutor;
    private final Gson gson = new Gson();

    public FetchHistoryBeforePlugin(Context context, RoomManager roomManager, ExecutorService jsBrigeExecutor) {
        super("FetchHistoryBefore", context);
        this.roomManager = roomManager;
        this.jsBridgeExecutor = jsBrigeExecutor;
    }

    @Override
    Single<JsonElement> ask(JsonElement arg, JsBridge.Version jsBridgeVersion) {
        Single<JsonElement> response;
        // When there is no room or the match is solo, an error Single is returned at once, before
        // the message map is read or the argument parsed.
        if (roomManager.getRoom() == null || roomManager.getRoom().getMatchType() == MatchType.SOLO) {
            response = Single.error(new Exception("Forbidden: Room hasn't been created"));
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
                case TWO_POINT_TWO: {
                    // Only the map reference is taken here; its keys are copied into sids when the
                    // callable runs on subscription, so the key order used is the one at that
                    // moment.
                    final LinkedHashMap<String, IMessages> messages = roomManager.getMessages();

                    final Single<List<JsonElement>> historyMessages =
                            Single.fromCallable(() -> gson.fromJson(arg, GetHistoryArguments.class))
                                .flatMap(historyArguments -> Single.fromCallable(() -> {
                                    List<String> sids = new ArrayList<>(messages.keySet());
                                    // Keys follow the map's insertion order. If messageId is not a
                                    // key, indexOf gives -1, startingIndex becomes 0 and the loop
                                    // adds nothing.
                                    int requestSidIndex = sids.indexOf(historyArguments.messageId);

                                    List<JsonElement> result = new ArrayList<>();
                                    // Example: with keys a,b,c,d,e, messageId d (index 3) and
                                    // numberOfMessages 2, start is 1, so b and c come back in that
                                    // order. Asking for 5 clamps start to 0 and returns a,b,c. The
                                    // requested message itself is never included.
                                    int startingIndex = Math.max(0, requestSidIndex - historyArguments.numberOfMessages);
                                    for (int idx = startingIndex; idx < requestSidIndex; ++idx) {
                                        result.add(Message.getMessageJson(messages.get(sids.get(idx))));
                                    }

                                    return result;
                                }));

                    // The list becomes a JsonArray through gson. Exceptions from parsing or from
                    // either callable reach the subscriber as the Single's error; ask itself does
                    // not throw them.
                    response = historyMessages.map(gson::toJsonTree);
                }
                break;
                default: {
                    response = Single.error(new Exception("Incompatible version"));
                }
                break;
            }
        }
        return response;
    }

    @Override
    InputStream getJsModuleStream(JsBridge.Version version) throws IOException {
        InputStream stream;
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
                // Every accepted version loads the same v1 script, and any other version returns
                // null.
                stream = context.getAssets().open("plugins/fetch_history_before_plugin_v1.js");
                break;
            default:
                stream = null;
                break;
        }
        return stream;
    }

    @Override
    public Scheduler getScheduler() {
        // Each call makes a new Scheduler wrapper, and all of them are backed by the executor
        // given at construction.
        return Schedulers.from(jsBridgeExecutor);
    }

    /**
     * Gson fills these fields from the request. An absent numberOfMessages stays 0, so start
     * equals the message index and the result is empty.
     */
    private class GetHistoryArguments {
        @SerializedName("messageId")
        private String messageId;

        @SerializedName("numberOfMessages")
        private int numberOfMessages;
    }
}
