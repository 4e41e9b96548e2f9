package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;

import to.talk.droid.json.util.JsonValidator;

/**
 * Maps to authentication success response
 *
 * {
 *   "responseType": "success",
 *   "sessionId": "s-1",
 *   "sessionJid": "user@domain/resource",
 *   "userSettings": {"statusMessage": "..", "muteStatus": {"onMute": false, "mutedFor": 0}}
 * }
 */
@JsonObject
public class AuthSuccessResponse extends JsonValidator {
    @JsonField(name = "sessionId")
    String _sessionId;

    @JsonField(name = "sessionJid")
    String _sessionJid;

    @JsonField(name = "userSettings")
    UserSettings _userSettings;

    AuthSuccessResponse() {}

    public String getSessionId() {
        return _sessionId;
    }

    public String getSessionJid() {
        return _sessionJid;
    }

    public Optional<UserSettings> getUserSettings() {
        return Optional.fromNullable(_userSettings);
    }

    @OnJsonParseComplete
    @Override
    protected void onParseComplete() throws InvalidJsonException {
        validatePostDeserialization();
    }

    /**
     * No checks of its own: a nested mute status checks itself.
     */
    @Override
    protected void validatePostDeserialization() throws InvalidJsonException {
    }
}
