/*
 * Holds the mute status and status message from a successful authentication's userSettings object;
 * either may be missing from the JSON and then comes back absent from its getter.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

/**
 * The user's settings that come with a successful stream authentication.
 */
@JsonObject
public class UserSettings {

    @JsonField(name = "muteStatus")
    MuteStatus _muteStatus;

    @JsonField(name = "statusMessage")
    String _statusMessage;

    /**
     * The no-argument constructor stays package-private, for the JSON mapper to create instances.
     */
    UserSettings() {}

    public Optional<MuteStatus> getMuteStatus() {
        return Optional.fromNullable(_muteStatus);
    }

    public Optional<String> getStatusMessage() {
        return Optional.fromNullable(_statusMessage);
    }
}
