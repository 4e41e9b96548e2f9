/*
 * Stand-in for the game's back end (it can't be had here): batillus, the history. fetchRequest
 * answers a room's recorded messages (GAME_DATA of moves, turns, affiliations, locks and
 * outcomes) to its players: after a uid (latest; "0" is the start), before it (previous) or
 * around it, at most count of them, oldest first.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class RoomHistory extends WorldService {

    RoomHistory(World world) {
        super("batillus", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        if (!method.equals("fetchRequest")) {
            throw unknown(method);
        }
        String peer = required(payload, "peer");
        String chat = peer.split("/")[0];
        int count = (int) Math.max(0, number(payload, "count", 25));
        World.Room room = world.rooms.get(chat);
        List<JsonObject> messages = new ArrayList<>();
        if (room != null) {
            if (room.affiliation(user) == null) {
                throw new ServiceError("Forbidden", user + " is not in " + chat);
            }
            messages = room.messages;
        }
        int from;
        int to;
        if (string(payload, "previous") != null) {
            to = before(messages, string(payload, "previous"));
            from = Math.max(0, to - count);
        } else if (string(payload, "around") != null) {
            from = Math.max(0, before(messages, string(payload, "around")) - count / 2);
            to = from + count;
        } else {
            String latest = string(payload, "latest");
            from = latest == null ? 0 : after(messages, latest);
            to = from + count;
        }
        from = Math.min(from, messages.size());
        to = Math.max(from, Math.min(to, messages.size()));
        List<com.google.gson.JsonElement> fragments = new ArrayList<>();
        if (to > from) {
            JsonObject fragment = new JsonObject();
            fragment.addProperty("chat", chat);
            fragment.add("flockMessages", array(messages.subList(from, to)));
            fragments.add(fragment);
        }
        JsonObject result = new JsonObject();
        result.addProperty("hasMore", string(payload, "previous") != null ? from > 0 : to < messages.size());
        return new Service.Fragmented(fragments, result);
    }

    /** How many recorded messages come before the one of that uid (by its timestamp if it isn't one). */
    private static int before(List<JsonObject> messages, String uid) {
        long at = timestamp(uid);
        int count = 0;
        for (JsonObject message : messages) {
            if (message.get("uid").getAsString().equals(uid)) {
                return count;
            }
            if (message.get("timestampInMillis").getAsLong() < at) {
                count++;
            }
        }
        return count;
    }

    /** How many recorded messages come up to and with the one of that uid; "0" is the start. */
    private static int after(List<JsonObject> messages, String uid) {
        long at = timestamp(uid);
        int count = 0;
        for (JsonObject message : messages) {
            if (message.get("uid").getAsString().equals(uid)) {
                return count + 1;
            }
            if (message.get("timestampInMillis").getAsLong() <= at) {
                count++;
            }
        }
        return count;
    }

    private static long timestamp(String uid) {
        try {
            return Long.parseLong(uid.split("-")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
