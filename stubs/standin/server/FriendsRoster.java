/*
 * Stand-in for the game's back end (it can't be had here): roster, the user's friends, from the
 * profiles the stand-in knows. A friendship made after the timestamp asked for (or any, with
 * forceFetch) is sent; a new friendship is pushed as a ROSTER_UPDATE. A user whose Facebook session
 * has expired gets FbSessionExpiredException.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class FriendsRoster extends WorldService {
    static final String NOTIFICATION = "olympus.roster.response.RosterNotification";

    FriendsRoster(World world) {
        super("roster", world);
    }

    static void pushUpdate(Dispatcher dispatcher, String userJid) {
        JsonObject update = new JsonObject();
        update.addProperty("eventType", "ROSTER_UPDATE");
        pushPayload(dispatcher, userJid, NOTIFICATION, update);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        if (!method.equals("getFriends")) {
            throw unknown(method);
        }
        if (world.profile(user).facebookSessionExpired) {
            throw new ServiceError("FbSessionExpiredException", "the Facebook session has expired");
        }
        boolean all = payload.has("forceFetch") && payload.get("forceFetch").getAsBoolean();
        long since = all ? 0 : number(payload, "timestamp", 0);
        List<JsonElement> fragments = new ArrayList<>();
        long latest = since;
        for (Map.Entry<String, Long> friendship : world.profile(user).friends.entrySet()) {
            if (friendship.getValue() > since) {
                fragments.add(friend(world.profile(friendship.getKey())));
                latest = Math.max(latest, friendship.getValue());
            }
        }
        return new Service.Fragmented(fragments, fragmentResult(fragments.size(), "latestTimestamp", latest));
    }

    private static JsonObject friend(World.Profile profile) {
        JsonObject name = new JsonObject();
        name.addProperty("firstName", profile.firstName);
        name.addProperty("lastName", profile.lastName);
        JsonObject friend = new JsonObject();
        friend.addProperty("jid", profile.jid);
        friend.add("name", name);
        friend.addProperty("imageUri", profile.imageUri);
        friend.addProperty("facebookId", profile.facebookId);
        if (profile.mobile != null) {
            friend.addProperty("mobile", profile.mobile);
        }
        friend.addProperty("gender", profile.gender);
        return friend;
    }
}
