/*
 * Stand-in for the game's back end (it can't be had here): pursuit, a user's values in a game
 * (coins, level, ...). Each starts at its initial bonus; an update sets it, unless the pursuit
 * is unknown or inactive, or the value doesn't fit its type (a number for counters and
 * currencies, at most the counter's max): then "BadRequest".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

class Pursuits extends WorldService {

    Pursuits(World world) {
        super("pursuit", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        String gameId = required(payload, "gameId");
        String userJid = string(payload, "userJid") == null ? user : string(payload, "userJid");
        if (!userJid.equals(user)) {
            throw new ServiceError("Forbidden", "the pursuits of " + userJid + " are not " + user + "'s");
        }
        List<JsonObject> pursuits = world.pursuits.getOrDefault(gameId, List.of());
        switch (method) {
            case "getPursuits": {
                JsonArray list = new JsonArray();
                for (JsonObject pursuit : pursuits) {
                    list.add(withValue(pursuit, user, gameId));
                }
                JsonObject result = new JsonObject();
                result.addProperty("gameId", gameId);
                result.add("pursuits", list);
                return result;
            }
            case "updatePursuitValue": {
                String name = required(payload, "name");
                JsonElement value = payload.get("value");
                for (JsonObject pursuit : pursuits) {
                    if (pursuit.get("name").getAsString().equals(name)) {
                        check(pursuit, value);
                        world.pursuitValues.put(user + "|" + gameId + "|" + name, value.deepCopy());
                        return withValue(pursuit, user, gameId);
                    }
                }
                throw new ServiceError("BadRequest", "no pursuit " + name + " in " + gameId);
            }
            default:
                throw unknown(method);
        }
    }

    private static void check(JsonObject pursuit, JsonElement value) throws ServiceError {
        if (!pursuit.get("isActive").getAsBoolean() || value == null || value.isJsonNull()) {
            throw new ServiceError("BadRequest", "pursuit " + pursuit.get("name") + " takes no such value");
        }
        String type = pursuit.get("type").getAsString();
        if (type.equals("counter") || type.equals("currency")) {
            if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber() || value.getAsDouble() < 0) {
                throw new ServiceError("BadRequest", pursuit.get("name") + " takes a number");
            }
            JsonObject data = pursuit.getAsJsonObject("data");
            if (data.has("max") && value.getAsDouble() > data.get("max").getAsDouble()) {
                throw new ServiceError("BadRequest", pursuit.get("name") + " is at most " + data.get("max"));
            }
        }
    }

    private JsonObject withValue(JsonObject pursuit, String user, String gameId) {
        JsonObject answer = pursuit.deepCopy();
        JsonElement value = world.pursuitValues.get(user + "|" + gameId + "|" + pursuit.get("name").getAsString());
        answer.add("value", value == null ? new JsonPrimitive(pursuit.get("initialBonus").getAsInt()) : value);
        return answer;
    }
}
