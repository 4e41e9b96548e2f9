/*
 * Stand-in for the game's back end (it can't be had here): its user profiles, made at sign-in from
 * what the app sent (the sign-in token and the device id), read by the profile calls and completed
 * by the phone number check.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Profiles {
    /** The service domain of every user's jid. */
    public static final String DOMAIN = "kapow.local";

    private final StandInServer _server;
    private final AtomicInteger _count = new AtomicInteger();
    /** Profiles by guid; the sign-in token and the device each point at one. */
    private final Map<String, JsonObject> _byGuid = new ConcurrentHashMap<>();
    private final Map<String, String> _guidBySignIn = new ConcurrentHashMap<>();
    private final Map<String, String> _guidByDevice = new ConcurrentHashMap<>();
    private final Map<String, String> _guidByToken = new ConcurrentHashMap<>();

    Profiles(StandInServer server) {
        _server = server;
    }

    /**
     * The profile of this sign-in, made on its first call. A device holds one account, and a
     * sign-in without a token is no real person's.
     */
    synchronized JsonObject getOrCreate(String signInToken, String deviceId) throws Service.ServiceError {
        if (signInToken == null || signInToken.trim().isEmpty()) {
            throw new Service.ServiceError("FakeFacebookProfileException", "no sign-in token");
        }
        String guid = _guidBySignIn.get(signInToken);
        String deviceGuid = deviceId == null ? null : _guidByDevice.get(deviceId);
        if (deviceGuid != null && !deviceGuid.equals(guid)) {
            throw new Service.ServiceError("AlreadyRegisteredWithDeviceException", "the device holds another account");
        }
        if (guid == null) {
            int number = _count.incrementAndGet();
            guid = "user" + number;
            String token = UUID.randomUUID().toString();
            JsonObject profile = new JsonObject();
            profile.addProperty("guid", guid);
            profile.addProperty("token", token);
            profile.addProperty("firstName", "Player");
            profile.addProperty("lastName", String.valueOf(number));
            profile.addProperty("imageUri", "");
            profile.addProperty("gender", "OTHER");
            profile.addProperty("country", "IN");
            profile.addProperty("currency", "INR");
            _byGuid.put(guid, profile);
            _guidBySignIn.put(signInToken, guid);
            _guidByToken.put(token, guid);
            _server.addAccount(token, jid(guid));
            _server.world().signUp(jid(guid), "Player", String.valueOf(number), "IN");
        }
        if (deviceId != null) {
            _guidByDevice.put(deviceId, guid);
        }
        return _byGuid.get(guid);
    }

    JsonObject byToken(String token) {
        String guid = token == null ? null : _guidByToken.get(token);
        return guid == null ? null : _byGuid.get(guid);
    }

    /** A user signed in here, else one of the World's players (seen in rooms, friends, boards). */
    public JsonObject byGuid(String guid) {
        World.Profile known = guid == null ? null : _server.world().profiles.get(jid(guid));
        if (guid == null || _byGuid.containsKey(guid) || known == null) {
            return guid == null ? null : _byGuid.get(guid);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("guid", guid);
        profile.addProperty("firstName", known.firstName);
        profile.addProperty("lastName", known.lastName);
        profile.addProperty("imageUri", known.imageUri);
        profile.addProperty("country", known.countryCode);
        profile.addProperty("gender", known.gender);
        return profile;
    }

    /** The user whose profile holds this phone number, if any. */
    String guidOfMobile(String mobile) {
        return _byGuid.values().stream().filter(profile -> profile.has("mobile")
                && profile.get("mobile").getAsString().equals(mobile)).map(profile -> profile.get("guid").getAsString())
                .findFirst().orElse(null);
    }

    static String jid(String guid) {
        return guid + "@" + DOMAIN;
    }

    static String guid(String jid) {
        return jid.substring(0, jid.indexOf('@'));
    }
}
