/*
 * Stand-in for the game's back end (it can't be had here): the analytics service. It records the
 * events and user attributes it receives, over the door and (before sign-in) over HTTP.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MedusaService implements Service {
    /** Every event received, each with its "guid" (or the pre-auth entity) among its parameters. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** User attributes by user jid. */
    public final Map<String, Map<String, String>> attributes = new ConcurrentHashMap<>();

    @Override
    public String prefix() {
        return "medusa";
    }

    @Override
    public Object handle(Dispatcher dispatcher, String userJid, String method, JsonObject payload) throws ServiceError {
        switch (method) {
            case "publishEvents":
                for (JsonElement event : payload.getAsJsonArray("events")) {
                    JsonObject recorded = event.getAsJsonObject().deepCopy();
                    recorded.addProperty("guid", Profiles.guid(userJid));
                    events.add(recorded);
                }
                return new JsonObject();
            case "updateUserEntity":
                Map<String, String> user = attributes.computeIfAbsent(userJid, key -> new ConcurrentHashMap<>());
                for (JsonElement attribute : payload.getAsJsonArray("attrs")) {
                    JsonObject pair = attribute.getAsJsonObject();
                    user.put(pair.get("key").getAsString(), pair.get("val").getAsString());
                }
                return new JsonObject();
            default:
                throw new ServiceError("NotImplemented", "medusa has no " + method);
        }
    }

    /** An event sent before sign-in: {"event": parameters, "entity": the device's id}. */
    void publishPreAuthEvent(JsonObject body) {
        JsonObject recorded = body.getAsJsonObject("event").deepCopy();
        recorded.add("entity", body.get("entity"));
        events.add(recorded);
    }
}
