/*
 * Carries a user's DND flag and remaining minutes, both required. Its mapper sets the fields and
 * then calls onParseComplete, which runs validatePostDeserialization. That throws
 * InvalidJsonException if either field is missing.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import to.talk.droid.json.util.JsonValidator;

/**
 * Do Not Disturb status of the user
 */
@JsonObject
public class MuteStatus extends JsonValidator {
    private static final String MUTED_FOR = "mutedFor";
    private static final String ON_MUTE = "onMute";

    @JsonField(name = ON_MUTE)
    Boolean _onDND; //not null

    @JsonField(name = MUTED_FOR)
    Long _remainingDNDTimeInMinutes;

    MuteStatus() {}

    public boolean isOnDND() {
        // Unboxes the field with no null check. For instances made by parse, validation has
        // already rejected a missing field, and the same holds for getRemainingDNDTimeInMinutes.
        return _onDND;
    }

    public long getRemainingDNDTimeInMinutes() {
        return _remainingDNDTimeInMinutes;
    }

    @OnJsonParseComplete
    @Override
    protected void onParseComplete() throws InvalidJsonException {
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws InvalidJsonException {
        // Either missing field rejects the whole object. For example, {"onMute": true} alone
        // throws here.
        if (_onDND == null || _remainingDNDTimeInMinutes == null) {
            //if everything isnt set, then something is wrong
            String reasonForBeingInvalid =  ON_MUTE + " and " + MUTED_FOR + " fields are mandatory";
            throw new InvalidJsonException(reasonForBeingInvalid);
        }
    }
}
