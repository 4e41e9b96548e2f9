/*
 * Stand-in for the game's back end (it can't be had here): presence. A heartbeat marks the user
 * as seen now; one who was away comes online, and its friends get a presence push. Friends'
 * presence and the online profiles come from the profiles the stand-in knows.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Presence extends WorldService {
    static final String NOTIFICATION = "olympus.presence.server.database.model.notifications.PresenceNotification";
    /** Seen within this long counts as online. */
    static final long ONLINE_MILLIS = 2 * 60 * 1000L;

    Presence(World world) {
        super("presence", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        World.Profile me = world.profile(user);
        switch (method) {
            case "heartbeat": {
                long now = world.now();
                boolean cameOnline = now - me.lastSeen > ONLINE_MILLIS;
                me.lastSeen = now;
                if (cameOnline) {
                    JsonArray presence = new JsonArray();
                    presence.add(presence(me));
                    for (String friend : me.friends.keySet()) {
                        pushPayload(dispatcher, friend, NOTIFICATION, object("friendsPresence", presence));
                    }
                }
                return new JsonObject();
            }
            case "getFriendsPresence": {
                long since = number(payload, "timestamp", 0);
                List<JsonElement> fragments = new ArrayList<>();
                for (String friend : me.friends.keySet()) {
                    World.Profile profile = world.profile(friend);
                    if (profile.lastSeen != 0 && profile.lastSeen > since) {
                        fragments.add(presence(profile));
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("count", fragments.size());
                result.addProperty("timestamp", world.now());
                return new Service.Fragmented(fragments, result);
            }
            case "getOnlineProfiles": {
                List<World.Profile> others = new ArrayList<>();
                for (World.Profile profile : world.profiles.values()) {
                    if (!profile.jid.equals(user)) {
                        others.add(profile);
                    }
                }
                others.sort((a, b) -> Long.compare(b.lastSeen, a.lastSeen));
                JsonArray profiles = new JsonArray();
                for (World.Profile profile : others.subList(0, (int) Math.min(others.size(),
                        Math.max(0, number(payload, "count", 10))))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("jid", profile.jid);
                    entry.addProperty("imageUri", profile.imageUri);
                    profiles.add(entry);
                }
                return object("profiles", profiles);
            }
            default:
                throw unknown(method);
        }
    }

    private static JsonObject presence(World.Profile profile) {
        JsonObject presence = new JsonObject();
        presence.addProperty("jid", profile.jid);
        presence.addProperty("lastSeenTimestamp", profile.lastSeen);
        return presence;
    }
}
