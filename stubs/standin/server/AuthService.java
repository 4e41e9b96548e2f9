/*
 * Stand-in for the game's back end (it can't be had here): the auth service's phone number check.
 * sendOtp "texts" a one-time password by keeping it for the user and number; verifyOtp adds the
 * number to the user's profile when the code matches.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthService implements Service {
    private final SecureRandom _random = new SecureRandom();
    private final Profiles _profiles;
    /** The code last sent, by user jid and phone number. */
    private final Map<String, String> _sent = new ConcurrentHashMap<>();

    AuthService(Profiles profiles) {
        _profiles = profiles;
    }

    @Override
    public String prefix() {
        return "auth";
    }

    /** The text message that the phone number received last, as the user reads it. */
    public String textTo(String userJid, String phoneNumber) {
        return _sent.get(userJid + " " + phoneNumber);
    }

    @Override
    public Object handle(Dispatcher dispatcher, String userJid, String method, JsonObject payload) throws ServiceError {
        String phoneNumber = payload.get("phoneNumber").getAsString();
        String owner = _profiles.guidOfMobile(phoneNumber);
        if (owner != null && !owner.equals(Profiles.guid(userJid))) {
            throw new ServiceError("PhoneAlreadyAddedException", "the number belongs to another account");
        }
        switch (method) {
            case "sendOtp":
                _sent.put(userJid + " " + phoneNumber, String.format("%06d", _random.nextInt(1000000)));
                return new JsonObject();
            case "verifyOtp":
                String otp = _sent.get(userJid + " " + phoneNumber);
                if (otp == null || !otp.equals(payload.get("otp").getAsString())) {
                    throw new ServiceError("OtpInvalidException", "the code does not match");
                }
                _sent.remove(userJid + " " + phoneNumber);
                JsonObject profile = _profiles.byGuid(Profiles.guid(userJid));
                if (profile != null) {
                    profile.addProperty("mobile", phoneNumber);
                }
                return new JsonObject();
            default:
                throw new ServiceError("NotImplemented", "auth has no " + method);
        }
    }
}
