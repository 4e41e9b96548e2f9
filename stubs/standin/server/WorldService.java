/*
 * Stand-in for the game's back end (it can't be had here): what its services over the shared
 * World have in common: reading a request's fields and pushing to users.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

abstract class WorldService implements Service {
    protected final World world;
    private final String _prefix;

    WorldService(String prefix, World world) {
        _prefix = prefix;
        this.world = world;
    }

    @Override
    public String prefix() {
        return _prefix;
    }

    @Override
    public Object handle(Dispatcher dispatcher, String userJid, String method, JsonObject payload) throws ServiceError {
        synchronized (world) {
            world.profile(userJid);
            try {
                return answer(dispatcher, userJid, method == null ? "" : method, payload);
            } catch (RuntimeException malformed) {
                throw new ServiceError("BadRequest", String.valueOf(malformed));
            }
        }
    }

    abstract Object answer(Dispatcher dispatcher, String userJid, String method, JsonObject payload)
            throws ServiceError;

    static ServiceError unknown(String method) {
        return new ServiceError("NotImplemented", "no method " + method);
    }

    static String string(JsonObject payload, String key) {
        JsonElement value = payload.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String required(JsonObject payload, String key) throws ServiceError {
        String value = string(payload, key);
        if (value == null || value.isEmpty()) {
            throw new ServiceError("BadRequest", key + " is missing");
        }
        return value;
    }

    static long number(JsonObject payload, String key, long otherwise) {
        JsonElement value = payload.get(key);
        return value == null || value.isJsonNull() ? otherwise : value.getAsLong();
    }

    static List<String> strings(JsonObject payload, String key) {
        List<String> list = new ArrayList<>();
        JsonElement value = payload.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    static JsonObject fragmentResult(int count, String timestampKey, long timestamp) {
        JsonObject result = new JsonObject();
        result.addProperty("fragmentCount", count);
        result.addProperty(timestampKey, timestamp);
        return result;
    }

    static List<JsonElement> fragments(List<? extends JsonElement> items) {
        return new ArrayList<>(items);
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** An O_MESSAGE push of "payloads" keyed by the back end's notification name. */
    static void pushPayload(Dispatcher dispatcher, String userJid, String name, JsonElement notification) {
        dispatcher.push(userJid, "O_MESSAGE", object("payloads", object(name, notification)).toString());
    }
}
